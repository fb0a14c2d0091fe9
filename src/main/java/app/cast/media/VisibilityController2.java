/*
 * Hides a view while the remote media client has a media session that is not buffering, and shows
 * it otherwise. Status updates and connects recompute this, a pending request shows the view at
 * once, and session end hides it.
 */
package app.cast.media;

import android.view.View;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public final class VisibilityController2 extends UIController {
    private final View view;

    public VisibilityController2(View view) {
        this.view = view;
    }

    private final void updateVisibility() {
        RemoteMediaClient castSession = this.getRemoteMediaClient();
        View viewObj;
        int visibility;
        // A connected session that is buffering, or no client at all, leaves the view visible.
        if (castSession != null && castSession.hasMediaSession() && !castSession.isBuffering()) {
            viewObj = this.view;
            visibility = View.GONE;
        } else {
            viewObj = this.view;
            visibility = View.VISIBLE;
        }
        viewObj.setVisibility(visibility);
    }

    @Override
    public final void onMediaStatusUpdated() {
        this.updateVisibility();
    }

    @Override
    public final void onSendingRemoteMediaRequest() {
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSessionConnected(CastSession session) {
        // The superclass call must come first so getRemoteMediaClient sees the new session.
        super.onSessionConnected(session);
        this.updateVisibility();
    }

    @Override
    public final void onSessionEnded() {
        // Session end hides the view outright instead of recomputing, even though updateVisibility
        // would show it when there is no client.
        this.view.setVisibility(View.GONE);
        super.onSessionEnded();
    }
}
