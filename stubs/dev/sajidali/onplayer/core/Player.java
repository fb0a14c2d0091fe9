// Stand-in for the onplayer library's Player interface (dev.sajidali.onplayer, not served on Maven Central).
package dev.sajidali.onplayer.core;

import java.util.List;

import kotlin.jvm.functions.Function0;
import media.MediaTrack;

public interface Player {
    enum State { IDLE, PREPARING, BUFFERING, PLAYING, PAUSED, STOPPED, COMPLETED, RELEASED, ERROR }

    void play(long position);

    void release(Function0 onReleased);

    List<MediaTrack> getAudioTracks();

    List<MediaTrack> getSubtitleTracks();

    String getSelectedAudioTrackId();

    String getSelectedSubtitleTrackId();

    String getSubtitleLanguage();

    void selectAudioTrack(String id);

    void selectSubtitleTrack(String id);

    final class DefaultImpls {
        public static void play$default(Player player, long position, int mask, Object marker) {
            player.play((mask & 1) != 0 ? 0L : position);
        }

        public static void release$default(Player player, Function0 onReleased, int mask, Object marker) {
            player.release((mask & 1) != 0 ? null : onReleased);
        }
    }
}
