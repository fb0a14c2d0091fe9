/*
 * On click, fades the host's alpha to 0 over 400 ms, and FadeEndListener hides the host when the
 * animation ends. Before Jelly Bean the host is hidden at once without animating.
 */
package app.cast.media;

import android.animation.ObjectAnimator;
import android.view.View;

import com.google.android.gms.common.util.PlatformVersion;

final class FadeClickListener implements View.OnClickListener {
    final ControlHost host;

    FadeClickListener(ControlHost controlHost) {
        this.host = controlHost;
    }

    @Override
    public final void onClick(View viewObj) {
        if (PlatformVersion.isAtLeastJellyBean()) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.host, "alpha", 0.0f);
            animator.setDuration(400L).addListener(new FadeEndListener(this));
            animator.start();
        } else {
            this.host.hide();
        }
    }
}
