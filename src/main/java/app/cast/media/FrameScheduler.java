/*
 * getInstance returns the calling thread's FrameQueue from a ThreadLocal, cast to FrameScheduler;
 * subclasses implement postFrameCallback.
 */
package app.cast.media;

public abstract class FrameScheduler {
    private static final ThreadLocal instances = new FrameQueueThreadLocal();

    public static FrameScheduler getInstance() {
        return (FrameScheduler) instances.get();
    }

    public abstract void postFrameCallback(FrameCallback frameCallback);
}
