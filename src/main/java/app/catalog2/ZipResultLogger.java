package app.catalog2;

import aa.d0_2;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.j_2;

import java.util.List;

import ka.t_2;

import la.n_2;

import z9.p_2;

/**
 * The zip combiner: it logs the size of each of the six responses and returns the unit value.
 */
final class ZipResultLogger extends n_2 implements t_2 {
    public static final ZipResultLogger INSTANCE = new ZipResultLogger();

    ZipResultLogger() {
        super(6);
    }

    /**
     * Each list must be non-null, because size() is called on all six.
     */
    public final void logZipResults(
            List liveCategoriesResponse,
            List vodCategoriesResponse,
            List seriesCategoriesResponse,
            List liveStreamsResponse,
            List vodStreamsResponse,
            List seriesResponse) {
        j_2.c(
                "Core:initialize:zip called",
                d0_2.i(
                        p_2.a("liveCategories", liveCategoriesResponse.size()),
                        p_2.a("vodCategories", vodCategoriesResponse.size()),
                        p_2.a("seriesCategories", seriesCategoriesResponse.size()),
                        p_2.a("liveStreams", liveStreamsResponse.size()),
                        p_2.a("vodStreams", vodStreamsResponse.size()),
                        p_2.a("series", seriesResponse.size())),
                BreadcrumbType.LOG);
    }

    @Override
    public Object h(Object liveCategories, Object vodCategories, Object seriesCategories, Object liveStreams,
            Object vodStreams, Object series) {
        this.logZipResults((List) liveCategories, (List) vodCategories,
                (List) seriesCategories, (List) liveStreams,
                (List) vodStreams, (List) series);
        return z9.t_2.a;
    }
}
