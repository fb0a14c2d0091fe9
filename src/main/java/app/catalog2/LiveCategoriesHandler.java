/*
 * Receives the fetched live categories from initialize's zipped sync. An empty list is reported to
 * Bugsnag as a handled error, and a non-empty one leaves two breadcrumbs. Either way the list goes
 * to saveCategories with type live, which writes nothing for an empty list. A null list would
 * throw at isEmpty before saving.
 */
package app.catalog2;

import kotlin.collections.MapsKt;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.Bugsnag;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.TuplesKt;
import kotlin.Unit;

final class LiveCategoriesHandler extends Lambda implements Function1 {
    public static final LiveCategoriesHandler INSTANCE = new LiveCategoriesHandler();

    LiveCategoriesHandler() {
        super(1);
    }

    public final void handleLiveCategories(List data) {
        if (data.isEmpty()) {
            Throwable error = new Throwable("Core:initialize:liveCategories is empty");
            Bugsnag.notify(error);
        } else {
            Bugsnag.leaveBreadcrumb("Core:initialize:liveCategories received " + data.size() + " items");
            Bugsnag.leaveBreadcrumb(
                    "Core:initialize:liveCategories calling saveCategories",
                    MapsKt.mapOf(TuplesKt.to("type", "live")),
                    BreadcrumbType.LOG);
        }

        ContentRepository.saveCategoriesFor(ContentRepository.INSTANCE, data, "live");
    }

    @Override
    public Object invoke(Object data) {
        this.handleLiveCategories((List) data);
        return Unit.INSTANCE;
    }
}
