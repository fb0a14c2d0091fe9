/*
 * Called when the movie categories fetch succeeds. It saves the list as type movie, which adds the
 * -3 All and -4 Favorites entries, with no breadcrumbs and no empty-list report.
 */
package app.catalog2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class MovieCategoriesHandler extends Lambda implements Function1 {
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
        return Unit.INSTANCE;
    }
}
