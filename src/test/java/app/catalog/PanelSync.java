package app.catalog;

import app.catalog2.ContentRepository;
import com.brabetor.api.XApi;
import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.UserInfo;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandIn;

/** On the app's real start, an empty store synced from the stand-in panel for the demo account. */
@RunWith(RobolectricTestRunner.class)
public abstract class PanelSync {
    StandIn server;
    UserInfo user;
    ServerInfo host;

    @Before
    public void sync() throws Exception {
        Realm.deleteRealm(Realm.getDefaultConfiguration());
        server = StandIn.start(0);
        host = new ServerInfo("localhost", String.valueOf(server.port()), "", "http", 0L, "UTC", "");
        user = new UserInfo("", "demo", "demo", server.url(), 1, "Active", 0L, 0, 0, 0L, 1, false);
        AppStore.INSTANCE.saveUserInfo(user);
        AppStore.INSTANCE.saveServerInfo(host);
        ContentRepository.INSTANCE.initialize(new XApi(server.url(), "demo", "demo"));
        ContentRepository.INSTANCE.getSyncSingle().blockingGet();
    }

    @After
    public void stop() {
        server.stop();
    }
}
