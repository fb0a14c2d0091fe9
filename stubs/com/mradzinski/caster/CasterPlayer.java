// Stand-in for com.mradzinski:caster's CasterPlayer (not served): records the media it was told to load and play.
package com.mradzinski.caster;

import com.google.android.gms.cast.MediaInfo;

public class CasterPlayer {
    private MediaInfo media;
    private boolean playing;

    public void loadMediaAndPlay(MediaData mediaData) {
        media = mediaData.createMediaInfo();
        playing = true;
    }

    public MediaInfo getMediaInfo() {
        return media;
    }

    /**
     * Stays true after any load in this stub; the library asks the remote media client.
     */
    public boolean isPlaying() {
        return playing;
    }
}
