package app.catalog2;

import java.util.List;

import ka.l_2;

import la.n_2;

import z9.t_2;

/**
 * Saves the fetched movies under type "movie", keeping favorite flags by streamId.
 */
final class MovieStreamsHandler extends n_2 implements l_2 {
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
        return t_2.a;
    }
}
