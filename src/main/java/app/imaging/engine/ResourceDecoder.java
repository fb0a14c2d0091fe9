/*
 * Decodes a source into a Resource at a requested size; handles reports whether it accepts that
 * source.
 */
package app.imaging.engine;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder {
    Resource decode(Object source, int width, int height, Options options) throws IOException;

    boolean handles(Object source, Options options) throws IOException;
}
