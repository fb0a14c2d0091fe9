/*
 * Called from initialize when the live streams fetch succeeds. It passes the list to saveStreams
 * with type live, which deletes stored live streams missing from it and keeps the favorite flags.
 */
package app.catalog2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class LiveStreamsHandler extends Lambda implements Function1 {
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
        return Unit.INSTANCE;
    }
}
