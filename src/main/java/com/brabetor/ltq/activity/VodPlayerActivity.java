/*
 * Plays a list of (title, URL) pairs one after another in a VideoView driven by PlayerController,
 * starting each entry at the position ContentRepository stored for its URL. The position is not
 * read back from the player. A one-second tick adds elapsed wall-clock time while playing, and
 * seeks overwrite it. That count is both shown and saved, on pause and before moving to the next
 * entry. Control events from VodMediaController arrive as Rx subscriptions held in one
 * CompositeDisposable, which onDestroy disposes along with the tick and the player.
 */
package com.brabetor.ltq.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import app.catalog2.ContentRepository;
import app.core.UiUtilsKt;
import com.brabetor.ltq.view.VodMediaController;
import com.innercircleltq2.ltq.R;

import java.util.ArrayList;
import java.util.List;

import config.PlayerConfig;
import dev.sajidali.onplayer.core.Player;
import dev.sajidali.onplayer.core.VideoView;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Pair;
import kotlin.Unit;
import player.PlayerController;

/** Plays the "paths" list ((title, url) pairs) from "index" on, resuming each at its saved position. */
public class VodPlayerActivity extends AppCompatActivity {
    /**
     * Fast-forward and rewind jump by this many milliseconds: 10 s each way.
     */
    private static final long STEP = 10000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * One Runnable kept in a field, so removeCallbacks in onDestroy matches the instance that was
     * posted.
     */
    private final Runnable tick = this::tick;
    private PlayerController player;
    private VodMediaController controls;
    private List<Pair<String, String>> paths = new ArrayList<>();
    private int index;
    private long position;
    /**
     * Wall-clock time of the last tick, start or seek; the next tick counts from it.
     */
    private long tickAt;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_player);
        Object extra = getIntent().getSerializableExtra("paths");
        // Any other kind of extra leaves the empty list, so start finds no URL and finishes.
        if (extra instanceof List) paths = (List<Pair<String, String>>) extra;
        index = getIntent().getIntExtra("index", 0);
        controls = findViewById(R.id.vodController);
        player = new PlayerController(this);
        player.attach((VideoView) findViewById(R.id.videoView));
        player.setOnStateChanged(state -> {
            controls.onPlaybackStateChanged((Player.State) state, (Player.State) state);
            // Completion advances to the next entry; past the last one, start finishes the
            // activity.
            if (state == Player.State.COMPLETED) next();
            return Unit.INSTANCE;
        });
        disposables.add(controls.getPlayPauseListener().subscribe(u -> togglePause()));
        // The seek listener gives seconds: 120 becomes 120000 ms.
        disposables.add(controls.getSeekListener().subscribe(sec -> seekTo(((Integer) sec) * 1000L)));
        disposables.add(controls.getFforwardListener().subscribe(u -> seekTo(position + STEP)));
        // Clamped at zero: from 4000 ms a rewind goes to 0, not -6000.
        disposables.add(controls.getFrewindListener().subscribe(u -> seekTo(Math.max(0L, position - STEP))));
        controls.setSubtitleList(v -> {
            UiUtilsKt.showLanguageSelector(player, getSupportFragmentManager());
            return Unit.INSTANCE;
        });
        start();
    }

    private String url() {
        return index < paths.size() ? paths.get(index).getSecond() : null;
    }

    private void start() {
        String url = url();
        if (url == null) {
            finish();
            return;
        }
        controls.setTitle(paths.get(index).getFirst());
        position = ContentRepository.INSTANCE.getPlayerPosition(url);
        controls.setPosition(position);
        PlayerConfig config = new PlayerConfig(null, true, 0, null, false, 10000L, false, 0L, false, 0.0F, 1023, null);
        config.setUrl(url);
        player.load(config);
        player.play(position);
        tickAt = System.currentTimeMillis();
        handler.postDelayed(tick, 1000L);
    }

    private void next() {
        // Saved under the current URL before index moves, or the position would be stored for the
        // next entry.
        save();
        index++;
        start();
    }

    private void tick() {
        long now = System.currentTimeMillis();
        // If the player is not playing at the tick, the whole interval since tickAt is dropped, so
        // paused time is not counted.
        if (player.isPlaying()) position += now - tickAt;
        tickAt = now;
        controls.setPosition(position);
        handler.postDelayed(tick, 1000L);
    }

    private void seekTo(long millis) {
        position = millis;
        // Restarting the interval here keeps the time before the seek from being added on the next
        // tick.
        tickAt = System.currentTimeMillis();
        controls.setPosition(position);
        player.play(position);
    }

    private void togglePause() {
        if (player.isPlaying()) player.pause();
        else player.resume();
        controls.showControls(true);
    }

    /** A key that no control takes shows the controls again; they hide ten seconds after the last one. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        controls.showControls(true);
        return super.onKeyUp(keyCode, event);
    }

    private void save() {
        String url = url();
        if (url != null) ContentRepository.INSTANCE.savePlayerPosition(url, position, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        save();
    }

    @Override
    protected void onDestroy() {
        // The tick reads the player, so it is removed before the player is released.
        handler.removeCallbacks(tick);
        disposables.dispose();
        player.release();
        super.onDestroy();
    }
}
