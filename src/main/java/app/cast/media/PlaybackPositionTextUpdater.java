/*
 * UI controller that shows the elapsed playback position as formatted text. On connect it
 * registers for progress updates at the configured interval and shows either the current position
 * or the fallback text. Each progress callback then rewrites the text unless updates are disabled.
 * When the session ends, the fallback text is restored and the listener is removed.
 */
package app.cast.media;

import android.text.format.DateUtils;
import android.widget.TextView;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public final class PlaybackPositionTextUpdater extends UIController implements
    RemoteMediaClient.ProgressListener {

  private final long updateIntervalMs;

  private final TextView textView;

  private final String fallbackText;

  /**
   * When false, progress callbacks are ignored, but updateElapsedTime still writes the text.
   */
  private boolean updatesEnabled = true;

  public PlaybackPositionTextUpdater(TextView textView, long updateIntervalMs, String fallbackText) {
    this.textView = textView;
    this.updateIntervalMs = updateIntervalMs;
    this.fallbackText = fallbackText;
  }

  @Override
  public final void onProgressUpdated(long elapsedTime, long unreliableTime) {
    if (updatesEnabled) {
      // Milliseconds are divided down to whole seconds before formatting, so 83500 ms becomes 83 s
      // and shows as 01:23.
      textView.setText(DateUtils.formatElapsedTime(elapsedTime / 1000));
    }
  }

  @Override
  public final void onSessionConnected(CastSession session) {
    super.onSessionConnected(session);
    final RemoteMediaClient client = getRemoteMediaClient();
    // Without a media client, nothing is registered and the text is left unchanged.
    if (client != null) {
      client.addProgressListener(this, updateIntervalMs);
      if (client.hasMediaSession()) {
        textView.setText(DateUtils.formatElapsedTime(client.getApproximateStreamPosition() / 1000));
      } else {
        textView.setText(fallbackText);
      }
    }
  }

  @Override
  public final void onSessionEnded() {
    textView.setText(fallbackText);
    // The listener is removed before the base method is called, the same order
    // PlaybackTimeTextUpdater uses.
    if (getRemoteMediaClient() != null) {
      getRemoteMediaClient().removeProgressListener(this);
    }
    super.onSessionEnded();
  }

  public final void updateElapsedTime(long elapsedTime) {
    textView.setText(DateUtils.formatElapsedTime(elapsedTime / 1000));
  }

  public final void setUpdatesEnabled(boolean enabled) {
    this.updatesEnabled = enabled;
  }

}
