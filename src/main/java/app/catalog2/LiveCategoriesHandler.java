package app.catalog2;

import aa.d0_2;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.j_2;

import java.util.List;

import ka.l_2;

import la.n_2;

import z9.p_2;
import z9.t_2;

/**
 * Empty data is reported as an error but still saved; saveCategories then writes nothing for an
 * empty list.
 */
final class LiveCategoriesHandler extends n_2 implements l_2 {
    public static final LiveCategoriesHandler INSTANCE = new LiveCategoriesHandler();

    LiveCategoriesHandler() {
        super(1);
    }

    public final void handleLiveCategories(List data) {
        if (data.isEmpty()) {
            Throwable error = new Throwable("Core:initialize:liveCategories is empty");
            j_2.e(error);
        } else {
            j_2.b("Core:initialize:liveCategories received " + data.size() + " items");
            j_2.c(
                    "Core:initialize:liveCategories calling saveCategories",
                    d0_2.e(p_2.a("type", "live")),
                    BreadcrumbType.LOG);
        }

        // This runs whether or not the data is empty.
        ContentRepository.saveCategoriesFor(ContentRepository.INSTANCE, data, "live");
    }

    @Override
    public Object invoke(Object data) {
        this.handleLiveCategories((List) data);
        return t_2.a;
    }
}
