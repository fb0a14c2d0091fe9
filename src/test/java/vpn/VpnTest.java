package vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.core.AppSettings;
import app.dialogs.VpnSettingsDialog;
import app.jobs.AppJobs;

import com.evernote.android.job.JobManager;
import com.innercircleltq2.ltq.R;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowPopupMenu;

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

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The OS's part: runs the service intent the app started. */
    private static void runStartedService() throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        Robolectric.buildService(OpenVPNService.class, started[0]).create().startCommand(0, 1);
    }

    @Test
    public void settingsListTheServersVpnsAndSaveOneWithCredentials() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VpnSettingsDialog dialog = new VpnSettingsDialog();
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        TextView server = dialog.requireView().findViewById(R.id.txtServer);
        waitFor(() -> server.getText().length() > 0);
        server.performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertEquals(2, menu.size());
        assertEquals("Amsterdam", menu.getItem(1).getTitle());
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
        assertEquals("", new AppSettings(activity).getVpnUser());
    }

    @Test
    public void connectingReachesConnectedAndDisconnectingTurnsItOff() throws Exception {
        VpnManager vpn = new VpnManager(RuntimeEnvironment.getApplication(), "vpnuser", "secret", 1);
        List<ConnectionStatus> seen = new CopyOnWriteArrayList<>();
        vpn.getVpnStatus().subscribe(seen::add);
        vpn.connect();
        runStartedService();
        waitFor(OpenVPNService::isRunning);
        assertEquals(List.of(ConnectionStatus.LEVEL_START, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
                ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED, ConnectionStatus.LEVEL_CONNECTED), seen);
        vpn.disconnect();
        runStartedService();
        assertFalse(OpenVPNService.isRunning());
        assertEquals(ConnectionStatus.LEVEL_NOTCONNECTED, seen.get(seen.size() - 1));
    }

    @Test
    public void theVpnJobIsScheduledAndMadeByTheAppsCreator() {
        VpnJobScheduler.INSTANCE.schedule(TimeUnit.HOURS.toMillis(6));
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag("vpn-job").size());
        assertNotNull(new AppJobs.Creator().create("vpn-job"));
    }
}
