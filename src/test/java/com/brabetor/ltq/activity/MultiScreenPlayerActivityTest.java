/*
 * Tests MultiScreenPlayerActivity with two screens: unused frames stay hidden, picking a channel
 * in the first frame's playlist window plays it there and closes the window, and only the focused
 * frame's player has sound. login is shared with LivePlayerActivityTest: it clears Realm, starts a
 * StandIn server, stores the demo user and server info, points ContentRepository at the server and
 * blocks until the first sync is done, then returns the server for the caller to stop.
 */
package com.brabetor.ltq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.api.XApi;
import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.UserInfo;
import com.innercircleltq2.ltq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import app.catalog2.ContentRepository;
import io.realm.Realm;
import player.PlayerController;
import server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class MultiScreenPlayerActivityTest {
    /** An empty store, the stand-in panel, and the demo account logged in and synced. */
    public static StandIn login() throws Exception {
        Realm.deleteRealm(Realm.getDefaultConfiguration());
        StandIn server = StandIn.start(0);
        AppStore.INSTANCE.saveUserInfo(new UserInfo("", "demo", "demo", server.url(), 1, "Active", 0L, 0, 0, 0L, 1, false));
        AppStore.INSTANCE.saveServerInfo(new ServerInfo("localhost", String.valueOf(server.port()), "", "http", 0L, "UTC", ""));
        ContentRepository.INSTANCE.initialize(new XApi(server.url(), "demo", "demo"));
        // blockingGet makes the sync finish before any activity reads the store.
        ContentRepository.INSTANCE.getSyncSingle().blockingGet();
        return server;
    }

    /**
     * Each pass sleeps 20 ms and then idles the main looper, so idle(10) waits about 200 ms.
     */
    static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pickedChannelPlaysInItsFrameAndSoundFollowsFocus() throws Exception {
        StandIn server = login();
        MultiScreenPlayerActivity activity = Robolectric.buildActivity(MultiScreenPlayerActivity.class,
                new Intent().putExtra("numOfScreens", 2)).setup().get();
        View frame1 = activity.findViewById(R.id.videoFrame1);
        View frame2 = activity.findViewById(R.id.videoFrame2);
        assertEquals(View.VISIBLE, frame2.getVisibility());
        // Frame 3 is hidden through its parent, not on its own.
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.videoFrame3).getParent()).getVisibility());

        frame1.performClick();
        idle(10);
        // The playlist opens as a window of its own, the newest one the window manager shadow
        // holds.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        View playlist = windows.get(windows.size() - 1).findViewById(R.id.playlistView);
        RecyclerView channels = playlist.findViewById(R.id.rvChannels);
        channels.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        channels.layout(0, 0, 800, 800);
        channels.getChildAt(1).performClick();
        idle(50);
        PlayerController player1 = MultiScreenPlayerActivity.accessPlayer1(activity);
        assertTrue(player1.isPlaying());
        assertTrue(!playlist.isAttachedToWindow());

        PlayerController player2 = MultiScreenPlayerActivity.accessPlayer2(activity);
        // Focusing frame2 and then frame1 gives frame1 a real focus change, after which the
        // focused player has volume 100 and the other 0.
        frame2.requestFocus();
        frame1.requestFocus();
        assertEquals(100f, player1.getVolume(), 0f);
        assertEquals(0f, player2.getVolume(), 0f);
        frame2.requestFocus();
        assertEquals(0f, player1.getVolume(), 0f);
        assertEquals(100f, player2.getVolume(), 0f);
        server.stop();
    }
}
