/*
 * Gives each thread its own FrameQueue, created on that thread's first get.
 */
package app.cast.media;

final class FrameQueueThreadLocal extends ThreadLocal {

    @Override
    protected final Object initialValue() {
        return new FrameQueue();
    }
}
