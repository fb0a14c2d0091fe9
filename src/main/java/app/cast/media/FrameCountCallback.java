/*
 * Runs one frame after an animator ends and decides whether CountedAnimatorListener restarts it.
 */
package app.cast.media;

import android.animation.Animator;

final class FrameCountCallback extends FrameCallback {
    private final CountedAnimatorListener owner;

    FrameCountCallback(CountedAnimatorListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onFrame(long frameTimeMs) {
        // The count rises on every frame, even when no restart follows, so reachedLimit sees each
        // end.
        ++this.owner.frameCount;

        Animator animator = this.owner.animator;
        // A cancelled run is left alone, and so is an animator that was started again before this
        // frame.
        if (this.owner.isCancelled(animator) || this.owner.animator.isStarted()) {
            return;
        }

        if (this.owner.reachedLimit()) {
            return;
        }

        Runnable endAction = this.owner.endAction;
        if (endAction != null) {
            endAction.run();
        }
        this.owner.animator.start();
    }
}
