/*
 * Exercises the VPN settings dialog and the connect and disconnect flow under Robolectric with a
 * paused main looper, so posted work runs only when the looper is idled. One StandIn server serves
 * the whole class, and app.baseUrl points at it before any test runs. runStartedService plays the
 * system's part: it takes the next service intent the app started and runs it as OpenVPNService.
 * The dialog tests check what AppSettings stores. The last test goes from login through connecting
 * and the scheduled vpn-job to disconnecting.
 */
package vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static app.category.SettingsTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.category.HomeSettingsFragment;
import app.category.SettingsHostFragment;
import app.core.AppSettings;
import app.dialogs.VpnSettingsDialog;
import app.menu.SideMenuFragment;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.Profile;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.activity.SplashActivity;
import com.evernote.android.job.JobManager;
import com.innercircleltq2.ltq.R;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import io.realm.Realm;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowVpnService;

import server.StandIn;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VpnTest {
    private static StandIn server;

    @BeforeClass
    public static void start() throws Exception {
        server = StandIn.start(0);
        System.setProperty("app.baseUrl", server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** The OS's part: runs the service intent the app started. */
    private static void runStartedService() throws InterruptedException {
        // A one-element array lets the lambda keep the intent. Once it is set, the short-circuit
        // stops further pops from the started-service queue, which would otherwise discard the
        // intent.
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        // startCommand(0, 1) passes flags 0 and start id 1, delivering the app's intent to
        // onStartCommand as the system would.
        Robolectric.buildService(OpenVPNService.class, started[0]).create().startCommand(0, 1);
    }

    @Test
    public void settingsListTheServersVpnsAndSaveOneWithCredentials() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VpnSettingsDialog dialog = new VpnSettingsDialog();
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        TextView server = dialog.requireView().findViewById(R.id.txtServer);
        // Waits until the server field shows text, taken as the VPN list having loaded, before the
        // click opens the popup.
        waitFor(() -> server.getText().length() > 0);
        server.performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertEquals(2, menu.size());
        assertEquals("Amsterdam", menu.getItem(1).getTitle());
        // Calls the popup's listener directly, as a tap on the second item would; the save below
        // must then store id 2.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(1));
        ((TextView) dialog.requireView().findViewById(R.id.etUsername)).setText("vpnuser");
        ((TextView) dialog.requireView().findViewById(R.id.etPassword)).setText("secret");
        dialog.requireView().findViewById(R.id.btnSave).performClick();
        AppSettings settings = new AppSettings(activity);
        assertEquals(2, settings.getVpnId());
        assertEquals("vpnuser", settings.getVpnUser());
        assertEquals("secret", settings.getVpnPassword());
    }

    @Test
    public void savingWithoutChoosingAServerIsRefused() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VpnSettingsDialog dialog = new VpnSettingsDialog();
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) dialog.requireView().findViewById(R.id.etUsername)).setText("vpnuser");
        ((TextView) dialog.requireView().findViewById(R.id.etPassword)).setText("secret");
        dialog.requireView().findViewById(R.id.btnSave).performClick();
        // With no server chosen, the save stores nothing, so the user setting still reads as
        // unset.
        assertEquals("", new AppSettings(activity).getVpnUser());
    }

    @Test
    public void smartSwitchConnectsWithTheSavedServerSchedulesTheJobAndDisconnects() throws Exception {
        // Deletes the default Realm so that profiles from earlier runs do not mix with the one
        // saved here.
        Realm.deleteRealm(Realm.getDefaultConfiguration());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Profile p = new Profile(1, "Home", "demo", "demo", server.url(), server.url() + "demo");
        AppStore.INSTANCE.saveProfile(p);
        splash.startLogin(p);
        Intent[] started = new Intent[1];
        // Login ends by starting HomeActivity, and Robolectric does not launch it, so the captured
        // intent is used to build it.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(splash).getNextStartedActivity()) != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started[0]).setup().get();
        AppSettings settings = new AppSettings(home);
        // Saves the VPN choice as the dialog test would leave it, so connecting uses server 2 with
        // these credentials.
        settings.setVpnId(2);
        settings.setVpnUser("vpnuser");
        settings.setVpnPassword("secret");
        home.replaceFragment(SettingsHostFragment.newInstance(10));
        SideMenuFragment[] host = new SideMenuFragment[1];
        // Each poll re-reads the fragment in R.id.content until its content fragment is
        // HomeSettingsFragment, whose view holds the connect button and the status text.
        waitFor(() -> (host[0] = (SideMenuFragment) home.getSupportFragmentManager().findFragmentById(R.id.content)).getContentFragment() instanceof HomeSettingsFragment);
        View screen = host[0].getContentFragment().requireView();
        TextView button = screen.findViewById(R.id.connectButton), status = screen.findViewById(R.id.statusText);
        button.performClick();
        // the user allows the system's VPN request
        ShadowVpnService.setPrepareResult(null);
        // getNextStartedActivity pops the permission intent that the click started, and
        // receiveResult hands RESULT_OK for it back to the activity.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        boolean[] heard = {false};
        // added after the app's listeners, so it hears the connected state after them
        VpnStatus.addStateListener(level -> heard[0] |= level == ConnectionStatus.LEVEL_CONNECTED);
        // Runs the start intent the app sent once permission was granted.
        runStartedService();
        waitFor(() -> heard[0] && "VPN Connected".equals(status.getText().toString()));
        assertEquals("Disconnect", button.getText().toString());
        // Connecting must schedule exactly one job under the vpn-job tag.
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag("vpn-job").size());
        button.performClick();
        // The disconnect click also sends a service intent, and it must be run before the status
        // can reach disconnected.
        runStartedService();
        waitFor(() -> "VPN Disconnected".equals(status.getText().toString()));
        assertFalse(home.isVpnRunning());
        // Disconnecting must cancel the scheduled job.
        assertEquals(0, JobManager.instance().getAllJobRequestsForTag("vpn-job").size());
    }
}
