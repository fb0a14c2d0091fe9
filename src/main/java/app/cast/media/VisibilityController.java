package app.cast.media;

import android.view.View;

import app.cast.CastDeviceSession;
import app.cast.remote.MediaClient;
import app.cast.ui.MediaUiController;

/**
 * Shows the target view only while a media session exists, otherwise applies the inactive
 * visibility.
 */
public final class VisibilityController extends MediaUiController {

  private final View targetView;

  private final int visibilityWhenInactive;


  public VisibilityController(View targetView, int visibilityWhenInactive) {
    this.targetView = targetView;
    this.visibilityWhenInactive = visibilityWhenInactive;
  }


  @Override
  public final void onStatusUpdated() {
    updateVisibility();
  }

  @Override
  public final void onSessionConnected(CastDeviceSession session) {
    super.onSessionConnected(session);
    updateVisibility();
  }

  @Override
  public final void onSessionEnded() {
    // Applied before the base class ends the session, regardless of current status.
    targetView.setVisibility(visibilityWhenInactive);
    super.onSessionEnded();
  }


  private final void updateVisibility() {
    final MediaClient client = getMediaClient();
    if (client == null || !client.hasMediaSession()) {
      targetView.setVisibility(visibilityWhenInactive);
    } else {
      targetView.setVisibility(View.VISIBLE);
    }
  }

}
