package app.catalog2;

import java.util.List;

import ka.l_2;

import la.n_2;

import z9.t_2;

/**
 * Saves the fetched series, which clears the Series table first.
 */
final class SeriesHandler extends n_2 implements l_2 {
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
        return t_2.a;
    }
}
