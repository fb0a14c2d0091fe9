package app.catalog2;

import java.util.List;

import ka.l_2;

import la.n_2;

import z9.t_2;

/**
 * Saves the fetched movie categories under type "movie", where the synthetic ids -3 and -4 are
 * added.
 */
final class MovieCategoriesHandler extends n_2 implements l_2 {
    public static final MovieCategoriesHandler INSTANCE = new MovieCategoriesHandler();

    MovieCategoriesHandler() {
        super(1);
    }

    public final void saveMovieCategories(List data) {
        ContentRepository.saveCategoriesFor(ContentRepository.INSTANCE, data, "movie");
    }

    @Override
    public Object invoke(Object data) {
        this.saveMovieCategories((List) data);
        return t_2.a;
    }
}
