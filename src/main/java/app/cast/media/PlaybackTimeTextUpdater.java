/*
 * UI controller that shows a time from the media client as text. On connect and on media status
 * updates it shows the stream duration; on each progress callback it shows the second progress
 * value. For live streams it shows the secondary view instead. Every path goes through
 * updateDisplay, which chooses between the no-session, live-stream and normal cases.
 */
package app.cast.media;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public final class PlaybackTimeTextUpdater extends UIController implements
    RemoteMediaClient.ProgressListener {

  private final TextView textView;

  private final String fallbackText;

  private final View secondaryView;

  public PlaybackTimeTextUpdater(TextView textView, String fallbackText, View secondaryView) {
    this.textView = textView;
    this.fallbackText = fallbackText;
    this.secondaryView = secondaryView;
  }

  @Override
  public final void onProgressUpdated(long elapsedTime, long unreliableTime) {
    updateDisplay(unreliableTime, false);
  }

  @Override
  public final void onMediaStatusUpdated() {
    updateDisplay(-1, true);
  }

  @Override
  public final void onSessionConnected(CastSession session) {
    super.onSessionConnected(session);
    if (getRemoteMediaClient() != null) {
      // Progress callbacks are requested every 1000 ms.
      getRemoteMediaClient().addProgressListener(this, 1000);
    }
    updateDisplay(-1, true);
  }

  @Override
  public final void onSessionEnded() {
    textView.setText(fallbackText);
    if (getRemoteMediaClient() != null) {
      getRemoteMediaClient().removeProgressListener(this);
    }
    // Listener is removed before the base class drops the session, while getRemoteMediaClient still
    // returns it.
    super.onSessionEnded();
  }

  /**
   * When estimated is true, the passed time is ignored and client.getStreamDuration() is used
   * instead; callers pass -1 in that case.
   */
  private final void updateDisplay(long unreliableTime, boolean estimated) {
    final RemoteMediaClient client = getRemoteMediaClient();
    // With no client or no media session, the fallback text is shown and the secondary view is
    // hidden, so the two never appear together.
    if (client == null || !client.hasMediaSession()) {
      textView.setVisibility(View.VISIBLE);
      textView.setText(fallbackText);
      if (secondaryView != null) {
        secondaryView.setVisibility(View.INVISIBLE);
      }
      return;
    }
    // For live streams the text is set to the fallback. Only when a secondary view exists does the
    // text hide and that view show; otherwise the text's visibility stays as it was.
    if (client.isLiveStream()) {
      textView.setText(fallbackText);
      if (secondaryView != null) {
        textView.setVisibility(View.INVISIBLE);
        secondaryView.setVisibility(View.VISIBLE);
      }
      return;
    }
    if (estimated) {
      unreliableTime = client.getStreamDuration();
    }
    textView.setVisibility(View.VISIBLE);
    // For example, 3725000 ms becomes 3725 s and shows as 1:02:05.
    textView.setText(DateUtils.formatElapsedTime(unreliableTime / 1000));
    if (secondaryView != null) {
      secondaryView.setVisibility(View.INVISIBLE);
    }
  }

}
