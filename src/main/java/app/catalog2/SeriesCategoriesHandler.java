package app.catalog2;

import java.util.List;

import ka.l_2;

import la.n_2;

import z9.t_2;

/**
 * Saves the fetched series categories under type "series", where -5 and -6 are added.
 */
final class SeriesCategoriesHandler extends n_2 implements l_2 {
    public static final SeriesCategoriesHandler INSTANCE = new SeriesCategoriesHandler();

    SeriesCategoriesHandler() {
        super(1);
    }

    public final void saveSeriesCategories(List data) {
        ContentRepository.saveCategoriesFor(ContentRepository.INSTANCE, data, "series");
    }

    @Override
    public Object invoke(Object data) {
        this.saveSeriesCategories((List) data);
        return t_2.a;
    }
}
