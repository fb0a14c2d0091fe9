/*
 * Called when the movie fetch succeeds. It saves the list under streamType movie, removing stored
 * movies missing from it and carrying over the favorite flags of those kept.
 */
package app.catalog2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class MovieStreamsHandler extends Lambda implements Function1 {
    public static final MovieStreamsHandler INSTANCE = new MovieStreamsHandler();

    MovieStreamsHandler() {
        super(1);
    }

    public final void saveMovieStreams(List data) {
        ContentRepository.saveStreamsFor(ContentRepository.INSTANCE, data, "movie");
    }

    @Override
    public Object invoke(Object data) {
        this.saveMovieStreams((List) data);
        return Unit.INSTANCE;
    }
}
