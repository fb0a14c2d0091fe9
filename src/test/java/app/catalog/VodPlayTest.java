package app.catalog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.catalog2.ContentRepository;
import app.catalog2.SortOrder;
import app.core.UiUtilsKt;
import app.core2.Migration;
import com.brabetor.api.XApi;
import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.Stream;
import com.brabetor.core.data.UserInfo;
import com.brabetor.ltq.activity.VodPlayerActivity;
import com.brabetor.ltq.view.VodMediaController;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Configuration;
import com.innercircleltq2.ltq.R;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VodPlayTest {
    private final ContentRepository repo = ContentRepository.INSTANCE;
    private StandIn server;
    private UserInfo user;
    private ServerInfo host;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start(0);
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(10L).migration(new Migration()).build());
        Realm.deleteRealm(Realm.getDefaultConfiguration());
        AppStore.INSTANCE.initPreferences(RuntimeEnvironment.getApplication());
        Configuration bugsnag = new Configuration("0123456789abcdef0123456789abcdef");
        bugsnag.setEnabledReleaseStages(Collections.singleton("production"));
        Bugsnag.start(RuntimeEnvironment.getApplication(), bugsnag);
        user = new UserInfo("", "demo", "demo", server.url(), 1, "Active", 0L, 0, 0, 0L, 1, false);
        host = new ServerInfo("localhost", String.valueOf(server.port()), "", "http", 0L, "UTC", "");
        AppStore.INSTANCE.saveUserInfo(user);
        repo.initialize(new XApi(server.url(), "demo", "demo"));
        repo.getSyncSingle().blockingGet();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void filmPlaysInVodPlayerAndResumesWhereItStopped() {
        Stream film = (Stream) repo.searchMovieStreams("Night Chase", -3, SortOrder.DEFAULT).get(0);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        UiUtilsKt.playStream(film, home, "Default", user, host);
        Intent started = shadowOf(home).getNextStartedActivity();
        String url = film.channelUrl(user, host, "ts");
        assertEquals(VodPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, ((Pair<?, ?>) ((List<?>) started.getSerializableExtra("paths")).get(0)).getSecond());

        ActivityController<VodPlayerActivity> player = Robolectric.buildActivity(VodPlayerActivity.class, started).setup();
        ((VodMediaController) player.get().findViewById(R.id.vodController)).getSeekListener().onNext(120);
        player.pause().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(120000L, repo.getPlayerPosition(url));
        player = Robolectric.buildActivity(VodPlayerActivity.class, started).setup();
        assertEquals("02:00", ((TextView) player.get().findViewById(R.id.txtCurrentTime)).getText().toString());
    }
}
