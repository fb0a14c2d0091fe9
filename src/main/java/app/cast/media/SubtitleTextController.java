/*
 * UI controller that fills a TextView with a subtitle-like line from the current media's metadata
 * on each media status update. The subtitle key is preferred. Without it, a fallback key is chosen
 * from the media type. The text changes only if the chosen key is present; otherwise the previous
 * text stays.
 */
package app.cast.media;

import android.widget.TextView;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

import com.google.android.gms.cast.MediaInfo;

public final class SubtitleTextController extends UIController {

  private final TextView textView;

  public SubtitleTextController(TextView textView) {
    this.textView = textView;
  }

  @Override
  public final void onMediaStatusUpdated() {
    RemoteMediaClient client = getRemoteMediaClient();
    // A missing client, media info or metadata leaves the text unchanged.
    if (client == null) {
      return;
    }
    final MediaInfo info = client.getMediaInfo();
    if (info == null) {
      return;
    }
    final MediaMetadata metadata = info.getMetadata();
    if (metadata == null) {
      return;
    }
    String key = "com.google.android.gms.cast.metadata.SUBTITLE";
    if (!metadata.containsKey(key)) {
      // Without a subtitle, fall back to a key chosen by the media type
      switch (metadata.getMediaType()) {
        // Type 1 uses the studio, type 2 the series title and type 4 the artist. Any other type
        // keeps the absent subtitle key, so nothing is set.
        case 1:
          key = "com.google.android.gms.cast.metadata.STUDIO";
          break;
        case 2:
          key = "com.google.android.gms.cast.metadata.SERIES_TITLE";
          break;
        case 3:
          // Type 3 takes the first present key among artist, album artist and composer. If none is
          // present, the key stays the subtitle key and the text is not updated.
          if (metadata.containsKey("com.google.android.gms.cast.metadata.ARTIST")) {
            key = "com.google.android.gms.cast.metadata.ARTIST";
          } else if (metadata.containsKey("com.google.android.gms.cast.metadata.ALBUM_ARTIST")) {
            key = "com.google.android.gms.cast.metadata.ALBUM_ARTIST";
          } else if (metadata.containsKey("com.google.android.gms.cast.metadata.COMPOSER")) {
            key = "com.google.android.gms.cast.metadata.COMPOSER";
          }
          break;
        case 4:
          key = "com.google.android.gms.cast.metadata.ARTIST";
          break;
      }
    }
    if (metadata.containsKey(key)) {
      textView.setText(metadata.getString(key));
    }
  }

}
