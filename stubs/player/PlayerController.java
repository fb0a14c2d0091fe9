// Stand-in for the onplayer library's player (the app names it PlayerController and MediaPlayer). It draws nothing:
// it opens the stream URL with an HTTP GET and goes PREPARING -> PLAYING on a 2xx answer, ERROR otherwise (retrying when
// asked); a local file (a path or file: URL, a recording) plays when it can be read. The stream's tracks come from the
// answer's headers X-Audio-Tracks / X-Subtitle-Tracks ("id:lang,id:lang").
package player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import config.PlayerConfig;
import dev.sajidali.onplayer.core.Player;
import dev.sajidali.onplayer.core.VideoView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import media.MediaTrack;

public class PlayerController implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerConfig config;
    private VideoView videoView;
    private State state = State.IDLE;
    private Function1 onError;
    private Function1 onStateChanged;
    private Function1 onSubtitleChanged;
    private List<MediaTrack> audioTracks = new ArrayList<>();
    private List<MediaTrack> subtitleTracks = new ArrayList<>();
    private String audioTrackId;
    private String subtitleTrackId;
    private float volume = 100f;
    private int session;

    public PlayerController(Context context) {
    }

    public void attach(VideoView view) {
        videoView = view;
    }

    public void setVideoView(VideoView view) {
        attach(view);
    }

    public void setOnError(Function1 callback) {
        onError = callback;
    }

    public void onError(Function1 callback) {
        onError = callback;
    }

    public void setOnStateChanged(Function1 callback) {
        onStateChanged = callback;
    }

    public void setOnSubtitleChanged(Function1 callback) {
        onSubtitleChanged = callback;
    }

    public void load(PlayerConfig options) {
        config = options;
        volume = options.getVolume();
        session++;
        if (options.getAutoPlay()) prepare();
    }

    public void setOptions(PlayerConfig options) {
        load(options);
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public boolean isPlaying() {
        return state == State.PLAYING;
    }

    public void pause() {
        if (state == State.PLAYING) setState(State.PAUSED);
    }

    public void resume() {
        if (state == State.PAUSED) setState(State.PLAYING);
        else play(0L);
    }

    @Override
    public void play(long position) {
        if (state == State.PAUSED) setState(State.PLAYING);
        else if (config != null && state != State.PREPARING && state != State.PLAYING) prepare();
    }

    public void release() {
        session++;
        handler.removeCallbacksAndMessages(null);
        if (state != State.IDLE && state != State.RELEASED) setState(State.RELEASED);
    }

    @Override
    public void release(Function0 onReleased) {
        release();
        if (onReleased != null) onReleased.invoke();
    }

    private void prepare() {
        final int current = ++session;
        final PlayerConfig options = config;
        setState(State.PREPARING);
        new Thread(() -> {
            Exception error = null;
            List<MediaTrack> audio = new ArrayList<>();
            List<MediaTrack> subtitles = new ArrayList<>();
            try {
                String url = options.getUrl();
                if (!url.startsWith("http")) {
                    try (InputStream in = url.startsWith("file:") ? new URL(url).openStream() : new FileInputStream(url)) {
                        in.read();
                    }
                } else {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout((int) options.getTimeout());
                    connection.setReadTimeout((int) options.getTimeout());
                    if (options.getUserAgent() != null) connection.setRequestProperty("User-Agent", options.getUserAgent());
                    int code = connection.getResponseCode();
                    audio = tracks(connection.getHeaderField("X-Audio-Tracks"));
                    subtitles = tracks(connection.getHeaderField("X-Subtitle-Tracks"));
                    connection.disconnect();
                    if (code / 100 != 2) error = new IOException("HTTP " + code + " for " + options.getUrl());
                }
            } catch (Exception e) {
                error = e;
            }
            Exception failure = error;
            List<MediaTrack> audioFound = audio;
            List<MediaTrack> subtitlesFound = subtitles;
            handler.post(() -> {
                if (current != session) return;
                if (failure != null) {
                    setState(State.ERROR);
                    if (onError != null) onError.invoke(failure);
                    if (options.getRetryOnError()) handler.postDelayed(() -> { if (current == session) prepare(); }, options.getRetryDelay());
                    return;
                }
                audioTracks = audioFound;
                subtitleTracks = subtitlesFound;
                if (audioTrackId == null && !audioFound.isEmpty()) audioTrackId = audioFound.get(0).getId();
                setState(State.PLAYING);
            });
        }).start();
    }

    private static List<MediaTrack> tracks(String header) {
        List<MediaTrack> list = new ArrayList<>();
        if (header == null) return list;
        for (String item : header.split(",")) {
            String[] parts = item.trim().split(":", 2);
            if (!parts[0].isEmpty()) list.add(new MediaTrack(parts[0], parts.length > 1 ? parts[1] : parts[0]));
        }
        return list;
    }

    private void setState(State newState) {
        state = newState;
        if (onStateChanged != null) onStateChanged.invoke(newState);
    }

    @Override
    public List<MediaTrack> getAudioTracks() {
        return audioTracks;
    }

    @Override
    public List<MediaTrack> getSubtitleTracks() {
        return subtitleTracks;
    }

    @Override
    public String getSelectedAudioTrackId() {
        return audioTrackId;
    }

    @Override
    public String getSelectedSubtitleTrackId() {
        return subtitleTrackId;
    }

    @Override
    public String getSubtitleLanguage() {
        for (MediaTrack track : subtitleTracks) if (track.getId().equals(subtitleTrackId)) return track.getLanguage();
        return null;
    }

    @Override
    public void selectAudioTrack(String id) {
        audioTrackId = id;
    }

    @Override
    public void selectSubtitleTrack(String id) {
        subtitleTrackId = id;
        if (onSubtitleChanged != null) onSubtitleChanged.invoke("");
    }
}
