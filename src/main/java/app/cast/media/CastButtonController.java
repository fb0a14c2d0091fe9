/*
 * Drives an ImageView that reflects the Cast session's mute state. refreshState reads the current
 * session from the shared CastContext and enables the button only when the remote media client has
 * a media session. It marks the button selected, with the matching content description, while the
 * session is muted. It runs on media status updates and on connect, and through a
 * SessionUpdateListener that is attached on connect, so volume changes refresh the button too;
 * that listener is detached on session end.
 */
package app.cast.media;

import android.content.Context;
import android.widget.ImageView;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.R;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public final class CastButtonController extends UIController {
    private final Context appContext;
    private final ImageView button;
    private final String disabledDescription;
    private final String enabledDescription;
    private Cast.Listener sessionListener;

    public CastButtonController(ImageView button, Context context) {
        this.button = button;
        this.appContext = context.getApplicationContext();
        // The selected, muted state uses the cast_unmute string and the unselected state uses
        // cast_mute, as applyState picks.
        this.enabledDescription = this.appContext.getString(R.string.cast_unmute);
        this.disabledDescription = this.appContext.getString(R.string.cast_mute);
        // The button starts disabled until a connected session reports a media session.
        button.setEnabled(false);
        this.sessionListener = null;
    }

    private final void applyState(boolean selected) {
        this.button.setSelected(selected);
        this.button.setContentDescription(selected ? this.enabledDescription : this.disabledDescription);
    }

    @Override
    public final void onMediaStatusUpdated() {
        this.refreshState();
    }

    @Override
    public final void onSendingRemoteMediaRequest() {
        // Disabled while a request is pending; the next status update re-enables it through
        // refreshState.
        this.button.setEnabled(false);
    }

    @Override
    public final void onSessionConnected(CastSession session) {
        // The listener is created once and reused, so the same instance is added on every connect
        // and removed on end.
        if (this.sessionListener == null) {
            this.sessionListener = new SessionUpdateListener(this);
        }
        // The superclass call must come first so getRemoteMediaClient sees the new session in
        // refreshState.
        super.onSessionConnected(session);
        session.addCastListener(this.sessionListener);
        this.refreshState();
    }

    @Override
    public final void onSessionEnded() {
        this.button.setEnabled(false);
        // The listener is removed from whatever session the manager reports as current at this
        // point.
        CastContext castContext = CastContext.getSharedInstance(this.appContext);
        CastSession session = castContext.getSessionManager().getCurrentCastSession();
        if (session != null) {
            Cast.Listener listener = this.sessionListener;
            if (listener != null) {
                session.removeCastListener(listener);
            }
        }
        super.onSessionEnded();
    }

    protected final void refreshState() {
        CastContext castContext = CastContext.getSharedInstance(this.appContext);
        CastSession session = castContext.getSessionManager().getCurrentCastSession();
        if (session != null && session.isConnected()) {
            RemoteMediaClient castSession = this.getRemoteMediaClient();
            boolean localSession = castSession != null && castSession.hasMediaSession();
            this.button.setEnabled(localSession);
            if (session.isMute()) {
                this.applyState(true);
                return;
            }
            this.applyState(false);
            return;
        }
        this.button.setEnabled(false);
    }
}
