package com.brabetor.ltq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Configuration;
import com.brabetor.api.XApi;
import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.catalog2.ContentRepository;
import app.core2.Migration;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import server.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LivePlayerActivityTest {
    private static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pickedChannelPlaysAndZappingShowsTheNextChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn server = StandIn.start(0);
        Realm.init(app);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(10L).migration(new Migration()).build());
        AppStore.INSTANCE.initPreferences(app);
        Configuration bugsnag = new Configuration("0123456789abcdef0123456789abcdef");
        bugsnag.setEnabledReleaseStages(Collections.singleton("production"));
        Bugsnag.start(app, bugsnag);
        AppStore.INSTANCE.saveUserInfo(new UserInfo("", "demo", "demo", server.url(), 1, "Active", 0L, 0, 0, 0L, 1, false));
        AppStore.INSTANCE.saveServerInfo(new ServerInfo("localhost", String.valueOf(server.port()), "", "http", 0L, "UTC", ""));
        ContentRepository.INSTANCE.initialize(new XApi(server.url(), "demo", "demo"));
        ContentRepository.INSTANCE.getSyncSingle().blockingGet();

        LivePlayerActivity activity = Robolectric.buildActivity(LivePlayerActivity.class,
                new Intent(app, LivePlayerActivity.class).putExtra("stream", 1)).setup().get();
        idle(50);
        assertTrue(LivePlayerActivity.access$getPlayerController(activity).isPlaying());
        TextView title = activity.findViewById(com.innercircleltq2.ltq.R.id.txtTitle);
        assertEquals("0001 - World News 24", title.getText().toString());

        activity.onKeyUp(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
        idle(30);
        assertTrue(title.getText().toString().startsWith("0002 - "));
        assertTrue(LivePlayerActivity.access$getPlayerController(activity).isPlaying());
        server.stop();
    }
}
