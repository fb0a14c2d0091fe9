/*
 * Called when the series fetch succeeds. It passes the list to saveSeriesItems, which deletes
 * every stored series before copying the new ones in, so an empty list clears them.
 */
package app.catalog2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class SeriesHandler extends Lambda implements Function1 {
    public static final SeriesHandler INSTANCE = new SeriesHandler();

    SeriesHandler() {
        super(1);
    }

    public final void saveSeries(List data) {
        ContentRepository.saveSeriesListFor(ContentRepository.INSTANCE, data);
    }

    @Override
    public Object invoke(Object data) {
        this.saveSeries((List) data);
        return Unit.INSTANCE;
    }
}
