/*
 * A ResourceEncoder that also provides an Encoder chosen from the given Options.
 */
package app.imaging.engine;

import com.bumptech.glide.load.Encoder;

public interface EncoderProvider extends ResourceEncoder {
    Encoder getEncoder(Options options);
}
