/*
 * Called when the series categories fetch succeeds. It saves the list as type series, so
 * saveCategories picks the -5 All and -6 Favorites ids for it. An empty list writes nothing.
 */
package app.catalog2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class SeriesCategoriesHandler extends Lambda implements Function1 {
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
        return Unit.INSTANCE;
    }
}
