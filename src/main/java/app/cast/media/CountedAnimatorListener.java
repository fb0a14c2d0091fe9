/*
 * Restarts an animator after each uncancelled end, up to a limit. onAnimationEnd posts a
 * FrameCountCallback to the thread's FrameScheduler. On that frame the callback counts the end,
 * then runs endAction and restarts the animator unless a stop condition holds.
 */
package app.cast.media;

import android.animation.Animator;

public final class CountedAnimatorListener extends CancelTrackingListener {
    protected final Animator animator;
    int frameCount;
    private FrameCallback frameCallback;
    final Runnable endAction;
    private final int maxFrames;

    private CountedAnimatorListener(Animator animator, int maxFrames, Runnable endAction) {
        super();
        this.frameCallback = new FrameCountCallback(this);
        this.animator = animator;
        this.maxFrames = maxFrames;
        this.endAction = endAction;
    }

    public static void addCompletionListener(Animator animator, int maxFrames, Runnable endAction) {
        CountedAnimatorListener listener = new CountedAnimatorListener(animator, maxFrames, endAction);
        animator.addListener(listener);
    }

    /**
     * A limit of -1 never stops. With a limit of 3, the ends counted as 1 and 2 restart the
     * animator and the third stops it, because frameCount is never reset.
     */
    final boolean reachedLimit() {
        int limit = this.maxFrames;
        if (limit == -1) {
            return false;
        }
        return this.frameCount >= limit;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.isCancelled(animator)) {
            FrameScheduler.getInstance().postFrameCallback(this.frameCallback);
        }
    }
}
