package app.imaging.engine;

public interface EncoderProvider extends ResourceEncoder {
    /**
     * The options passed in pick which encoder is returned.
     */
    Encoder getEncoder(Options options);
}
