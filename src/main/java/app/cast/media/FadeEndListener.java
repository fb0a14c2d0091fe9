/*
 * Hides the owning click listener's host when the fade ends; Animator also reports an end after a
 * cancel, so a cancelled fade hides the host too.
 */
package app.cast.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FadeEndListener extends AnimatorListenerAdapter {
    private final FadeClickListener owner;

    FadeEndListener(FadeClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.owner.host.hide();
    }
}
