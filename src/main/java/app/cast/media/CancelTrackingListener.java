/*
 * Records for each animator whether its latest run was cancelled: onAnimationStart stores false
 * and onAnimationCancel stores true. Subclasses query isCancelled, which returns false for an
 * animator never seen.
 */
package app.cast.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.collection.SimpleArrayMap;

public abstract class CancelTrackingListener extends AnimatorListenerAdapter {
    private SimpleArrayMap animatorStates;

    public CancelTrackingListener() {
        super();
        this.animatorStates = new SimpleArrayMap();
    }

    protected final boolean isCancelled(Animator animator) {
        boolean cancelled = this.animatorStates.containsKey(animator) && (Boolean) this.animatorStates.get(animator);
        return cancelled;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.animatorStates.put(animator, true);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.animatorStates.put(animator, false);
    }
}
