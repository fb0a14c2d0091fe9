package app.cast.media;

import android.text.format.DateUtils;
import android.widget.TextView;

import app.cast.CastDeviceSession;
import app.cast.remote.MediaClient;
import app.cast.ui.MediaUiController;

/**
 * Shows the elapsed playback position, refreshed at the given interval while updates are enabled.
 */
public final class PlaybackPositionTextUpdater extends MediaUiController implements
    MediaClient.OnStatusUpdatedListener {

  private final long updateIntervalMs;

  private final TextView textView;

  private final String fallbackText;

  private boolean updatesEnabled = true;

  public PlaybackPositionTextUpdater(TextView textView, long updateIntervalMs, String fallbackText) {
    this.textView = textView;
    this.updateIntervalMs = updateIntervalMs;
    this.fallbackText = fallbackText;
  }

  @Override
  public final void onProgressUpdated(long elapsedTime, long unreliableTime) {
    // Disabled updates let a caller, for example one tracking a drag, set the text through
    // updateElapsedTime without ticks overwriting it.
    if (updatesEnabled) {
      textView.setText(DateUtils.formatElapsedTime(elapsedTime / 1000));
    }
  }

  @Override
  public final void onSessionConnected(CastDeviceSession session) {
    super.onSessionConnected(session);
    final MediaClient client = getMediaClient();
    if (client != null) {
      client.addProgressListener(this, updateIntervalMs);
      if (client.hasMediaSession()) {
        // Shows the position at once instead of waiting for the first progress tick.
        textView.setText(DateUtils.formatElapsedTime(client.getStreamPosition() / 1000));
      } else {
        textView.setText(fallbackText);
      }
    }
  }

  @Override
  public final void onSessionEnded() {
    textView.setText(fallbackText);
    if (getMediaClient() != null) {
      getMediaClient().removeProgressListener(this);
    }
    super.onSessionEnded();
  }

  /**
   * Bypasses the enabled flag; elapsedTime is in milliseconds and is truncated to seconds.
   */
  public final void updateElapsedTime(long elapsedTime) {
    textView.setText(DateUtils.formatElapsedTime(elapsedTime / 1000));
  }

  public final void setUpdatesEnabled(boolean enabled) {
    this.updatesEnabled = enabled;
  }

}
