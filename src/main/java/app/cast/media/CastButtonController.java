package app.cast.media;

import android.content.Context;
import android.widget.ImageView;

import castapi.CastApi;
import castframework.CastEnvironment;
import castframework.DeviceSession;
import castframework.StringResources;
import castmedia.MediaClient;
import castui.UiController;

/**
 * Enables the button only while a connected session has a media session, and shows it selected
 * while the session is muted.
 */
public final class CastButtonController extends UiController {
    private final Context appContext;
    private final ImageView button;
    private final String disabledDescription;
    private final String enabledDescription;
    private CastApi.Listener sessionListener;

    public CastButtonController(ImageView button, Context context) {
        this.button = button;
        this.appContext = context.getApplicationContext();
        this.enabledDescription = this.appContext.getString(StringResources.selectedLabel);
        this.disabledDescription = this.appContext.getString(StringResources.unselectedLabel);
        // The button starts disabled until a session connects and a state refresh runs.
        button.setEnabled(false);
        this.sessionListener = null;
    }

    private final void applyState(boolean selected) {
        this.button.setSelected(selected);
        this.button.setContentDescription(selected ? this.enabledDescription : this.disabledDescription);
    }

    @Override
    public final void onStatusUpdated() {
        this.refreshState();
    }

    @Override
    public final void onRequestSent() {
        this.button.setEnabled(false);
    }

    @Override
    public final void onSessionConnected(DeviceSession session) {
        // One listener is created and reused, so the same instance can later be removed.
        if (this.sessionListener == null) {
            this.sessionListener = new SessionUpdateListener(this);
        }
        // The superclass call must come first so getMediaClient sees the new session in
        // refreshState.
        super.onSessionConnected(session);
        session.addCastListener(this.sessionListener);
        this.refreshState();
    }

    @Override
    public final void onSessionEnded() {
        this.button.setEnabled(false);
        // The listener is removed from the current session the tracker reports, which may differ
        // from the one it was added to.
        CastEnvironment castContext = CastEnvironment.getInstance(this.appContext);
        DeviceSession session = castContext.getSessionTracker().getCurrentSession();
        if (session != null) {
            CastApi.Listener listener = this.sessionListener;
            if (listener != null) {
                session.removeCastListener(listener);
            }
        }
        super.onSessionEnded();
    }

    protected final void refreshState() {
        CastEnvironment castContext = CastEnvironment.getInstance(this.appContext);
        DeviceSession session = castContext.getSessionTracker().getCurrentSession();
        // A missing or disconnected session disables the button without changing its selected
        // state.
        if (session != null && session.isConnected()) {
            MediaClient castSession = this.getMediaClient();
            boolean localSession = castSession != null && castSession.hasMediaSession();
            this.button.setEnabled(localSession);
            // The selected state follows the session's mute flag, with the matching content
            // description.
            if (session.isMuted()) {
                this.applyState(true);
                return;
            }
            this.applyState(false);
            return;
        }
        this.button.setEnabled(false);
    }
}
