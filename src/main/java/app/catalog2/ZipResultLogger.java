/*
 * Acts as the zip combiner for initialize. It runs once all six fetches have succeeded, leaves one
 * breadcrumb with the size of each list, and returns Unit so the zipped Single has a value. Each
 * list has already passed through its save handler, and the same list objects arrive here. A
 * non-empty category list has had All and Favorites prepended, so its logged size is two more than
 * fetched. Example: 40 live categories log as 42, while stream and series sizes are unchanged.
 */
package app.catalog2;

import kotlin.collections.MapsKt;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.Bugsnag;

import java.util.List;

import kotlin.jvm.functions.Function6;

import kotlin.jvm.internal.Lambda;

import kotlin.TuplesKt;

final class ZipResultLogger extends Lambda implements Function6 {
    public static final ZipResultLogger INSTANCE = new ZipResultLogger();

    ZipResultLogger() {
        super(6);
    }

    public final void logZipResults(
            List liveCategoriesResponse,
            List vodCategoriesResponse,
            List seriesCategoriesResponse,
            List liveStreamsResponse,
            List vodStreamsResponse,
            List seriesResponse) {
        Bugsnag.leaveBreadcrumb(
                "Core:initialize:zip called",
                MapsKt.mapOf(
                        TuplesKt.to("liveCategories", liveCategoriesResponse.size()),
                        TuplesKt.to("vodCategories", vodCategoriesResponse.size()),
                        TuplesKt.to("seriesCategories", seriesCategoriesResponse.size()),
                        TuplesKt.to("liveStreams", liveStreamsResponse.size()),
                        TuplesKt.to("vodStreams", vodStreamsResponse.size()),
                        TuplesKt.to("series", seriesResponse.size())),
                BreadcrumbType.LOG);
    }

    @Override
    public Object invoke(Object liveCategories, Object vodCategories, Object seriesCategories, Object liveStreams,
            Object vodStreams, Object series) {
        this.logZipResults((List) liveCategories, (List) vodCategories,
                (List) seriesCategories, (List) liveStreams,
                (List) vodStreams, (List) series);
        return kotlin.Unit.INSTANCE;
    }
}
