package app.cast.media;

public abstract class FrameCallback {
    public abstract void onFrame(long frameTimeMs);
}
