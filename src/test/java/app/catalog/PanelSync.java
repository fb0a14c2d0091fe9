/*
 * Base class for Robolectric tests that need a logged-in app. Before each test it runs the shared
 * login, keeps the StandIn server that login returns, and reads the stored user and server info.
 * After each test it stops that server.
 */
package app.catalog;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.UserInfo;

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
        // The login returns the running StandIn server, so the @After method can stop it; the user
        // and server info are read only after the login has stored them.
        server = com.brabetor.ltq.activity.MultiScreenPlayerActivityTest.login();
        user = AppStore.INSTANCE.getUserInfo();
        host = AppStore.INSTANCE.getServerInfo();
    }

    @After
    public void stop() {
        server.stop();
    }
}
