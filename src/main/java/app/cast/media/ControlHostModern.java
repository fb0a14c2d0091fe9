package app.cast.media;

import app.cast.CastOverlay;

public class ControlHostModern extends ControlHost {
    public ControlHostModern(CastOverlay.Builder builder) {
        super(builder);
    }
}
