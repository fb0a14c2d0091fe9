package app.core;

/** The kind of on-demand content a catalog screen lists. */
public enum StreamType {
    MOVIE,
    SERIES
}
