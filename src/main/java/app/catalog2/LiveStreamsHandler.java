package app.catalog2;

import java.util.List;

import ka.l_2;

import la.n_2;

import z9.t_2;

/**
 * Saves the fetched live streams as type "live", replacing stored ones that are missing from the
 * data.
 */
final class LiveStreamsHandler extends n_2 implements l_2 {
    public static final LiveStreamsHandler INSTANCE = new LiveStreamsHandler();

    LiveStreamsHandler() {
        super(1);
    }

    public final void saveLiveStreams(List data) {
        ContentRepository.saveStreamsFor(ContentRepository.INSTANCE, data, "live");
    }

    @Override
    public Object invoke(Object data) {
        this.saveLiveStreams((List) data);
        return t_2.a;
    }
}
