/*
 * Shows a media title in a TextView on each media status update. The title comes from the first
 * key, in a caller-supplied list of metadata keys, that the current item's metadata contains.
 */
package app.cast.media;

import android.widget.TextView;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

import com.google.android.gms.cast.MediaInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TitleTextController extends UIController {
    private final List titles;
    private final TextView titleView;

    public TitleTextController(TextView titleView, List titles) {
        super();
        // The keys are copied into a new list, so later changes to the caller's list do not change
        // which keys are tried; their order sets the priority.
        this.titles = new ArrayList();
        this.titleView = titleView;
        this.titles.addAll(titles);
    }

    @Override
    public final void onMediaStatusUpdated() {
        RemoteMediaClient castSession = this.getRemoteMediaClient();
        if (castSession != null) {
            if (castSession.hasMediaSession()) {
                MediaInfo mediaInfo = castSession.getMediaStatus().getMediaInfo();
                // With no media session, media info or metadata, the method returns without
                // touching the view, so the previous text stays.
                if (mediaInfo == null) {
                    return;
                }
                MediaMetadata metadata = mediaInfo.getMetadata();
                if (metadata == null) {
                    return;
                }
                // Shows the first key that the metadata holds, or clears the text.
                Iterator iterator = this.titles.iterator();
                String key;
                // For keys [A, B] where the metadata holds only B, the loop skips A and shows B;
                // when it holds neither, the view is cleared.
                do {
                    boolean hasNext = iterator.hasNext();
                    if (!hasNext) {
                        this.titleView.setText("");
                        return;
                    }
                    key = (String) iterator.next();
                } while (!metadata.containsKey(key));
                this.titleView.setText(metadata.getString(key));
            }
        }
    }
}
