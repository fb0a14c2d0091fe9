package app.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.core.AppSettings;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.Profile;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.activity.SplashActivity;
import com.evernote.android.job.JobManager;
import com.innercircleltq2.ltq.R;

import de.blinkt.openvpn.core.OpenVPNService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import server.StandIn;

/** Settings > Smart Switch on Home: connect shows the VPN connected and schedules the vpn-job, Disconnect turns it off. Pending until HomeActivity compiles. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SmartSwitchTest {
    private static StandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start(0);
        System.setProperty("app.baseUrl", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Lets the app run, playing the OS for the OpenVPN service intents it starts. */
    private static void settle(long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent s;
            while ((s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (s.getComponent().getClassName().equals(OpenVPNService.class.getName())) {
                    Robolectric.buildService(OpenVPNService.class, s).create().startCommand(0, 1);
                }
            }
        }
    }

    @Test
    public void connectShowsTheVpnOnAndDisconnectTurnsItOff() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(800);
        Profile p = new Profile(1, "Home", "demo", "demo", server.url(), server.url() + "demo");
        AppStore.INSTANCE.saveProfile(p);
        splash.startLogin(p);
        settle(800);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        settle(800);
        AppSettings settings = new AppSettings(home);
        settings.setVpnId(1);
        settings.setVpnUser("vpnuser");
        settings.setVpnPassword("secret");
        home.replaceFragment(SettingsHostFragment.Companion.newInstance(10));
        settle(800);
        TextView button = home.findViewById(R.id.connectButton);
        button.performClick();
        settle(1500);
        assertEquals("VPN Connected", ((TextView) home.findViewById(R.id.statusText)).getText().toString());
        assertEquals("Disconnect", button.getText().toString());
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag("vpn-job").size());
        button.performClick();
        settle(800);
        assertEquals("Connect", button.getText().toString());
        assertEquals(0, JobManager.instance().getAllJobRequestsForTag("vpn-job").size());
    }
}
