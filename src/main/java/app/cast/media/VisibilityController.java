/*
 * UI controller that shows a view while the media client has a media session and applies the
 * configured inactive visibility otherwise. It rechecks on connect and on every media status
 * update, and forces the inactive state when the session ends.
 */
package app.cast.media;

import android.view.View;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public final class VisibilityController extends UIController {

  private final View targetView;

  /**
   * A View visibility constant, such as View.GONE or View.INVISIBLE, applied whenever there is no
   * client or no media session.
   */
  private final int visibilityWhenInactive;


  public VisibilityController(View targetView, int visibilityWhenInactive) {
    this.targetView = targetView;
    this.visibilityWhenInactive = visibilityWhenInactive;
  }


  @Override
  public final void onMediaStatusUpdated() {
    updateVisibility();
  }

  @Override
  public final void onSessionConnected(CastSession session) {
    super.onSessionConnected(session);
    updateVisibility();
  }

  @Override
  public final void onSessionEnded() {
    targetView.setVisibility(visibilityWhenInactive);
    super.onSessionEnded();
  }


  private final void updateVisibility() {
    final RemoteMediaClient client = getRemoteMediaClient();
    if (client == null || !client.hasMediaSession()) {
      targetView.setVisibility(visibilityWhenInactive);
    } else {
      targetView.setVisibility(View.VISIBLE);
    }
  }

}
