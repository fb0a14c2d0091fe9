package app.cast.media;

import android.view.View;

import castframework.DeviceSession;
import castmedia.MediaClient;
import castui.UiController;

/**
 * Shows the view while no media session is active or a request is pending, and hides it otherwise.
 */
public final class VisibilityController2 extends UiController {
    private final View view;

    public VisibilityController2(View view) {
        this.view = view;
    }

    private final void updateVisibility() {
        MediaClient castSession = this.getMediaClient();
        View viewObj;
        int visibility;
        // A null client, no media session or a pending request all keep the view visible.
        if (castSession != null && castSession.hasMediaSession() && !castSession.isPending()) {
            viewObj = this.view;
            visibility = View.GONE;
        } else {
            viewObj = this.view;
            visibility = View.VISIBLE;
        }
        viewObj.setVisibility(visibility);
    }

    @Override
    public final void onStatusUpdated() {
        this.updateVisibility();
    }

    /**
     * The view is shown as soon as a request goes out, before the next status update arrives.
     */
    @Override
    public final void onRequestSent() {
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSessionConnected(DeviceSession session) {
        // The superclass call must come first so getMediaClient sees the new session.
        super.onSessionConnected(session);
        this.updateVisibility();
    }

    @Override
    public final void onSessionEnded() {
        // The view is hidden before the superclass drops the session.
        this.view.setVisibility(View.GONE);
        super.onSessionEnded();
    }
}
