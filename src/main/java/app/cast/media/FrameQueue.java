package app.cast.media;

import android.view.Choreographer;

final class FrameQueue extends FrameScheduler {
    @Override
    public void postFrameCallback(FrameCallback frameCallback) {
        Choreographer.getInstance().postFrameCallback(frameTimeNanos -> frameCallback.onFrame(frameTimeNanos / 1000000L));
    }
}
