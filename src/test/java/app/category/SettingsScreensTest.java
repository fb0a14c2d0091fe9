/*
 * Robolectric tests that drive settings screens by clicking their controls and Save, then check
 * the effect elsewhere: the boot receiver, playStream's choice of player, HomeActivity's clock and
 * the theme of a new activity. The looper runs in PAUSED mode, so every step that posts work
 * either idles the main looper or polls through SettingsTest.waitFor. A plain FragmentActivity
 * hosts most screens; home() builds a HomeActivity after saving a current profile.
 */
package app.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppSettings;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.Profile;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.Stream;
import com.brabetor.core.data.UserInfo;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.activity.SplashActivity;
import com.brabetor.ltq.receiver.SystemsBroadcastReceiver;
import com.innercircleltq2.ltq.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsScreensTest {
    private FragmentActivity activity;
    private AppSettings settings;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Built on the same activity, so it reads back what the screens saved.
        settings = new AppSettings(activity);
    }

    private View show(Fragment f) {
        // Fragments go into the activity's content view; in PAUSED mode the commit only runs when
        // the main looper is idled, and requireView needs that.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return f.requireView();
    }

    @Test
    public void withAutoStartSavedBootCompletedStartsTheSplash() {
        View screen = show(new NotificationSettingsFragment());
        // Ticking auto-start and saving is expected to make the boot receiver start
        // SplashActivity; the receiver is called directly with a BOOT_COMPLETED Intent.
        screen.findViewById(R.id.chkAutoStart).performClick();
        screen.findViewById(R.id.btnSave).performClick();
        Application app = RuntimeEnvironment.getApplication();
        new SystemsBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private HomeActivity home() {
        // HomeActivity is given a saved current profile first; no server is started in this class.
        Profile p = new Profile(1, "Home", "demo", "demo", "http://localhost:1/", "k");
        AppStore.INSTANCE.saveProfile(p);
        AppStore.INSTANCE.setCurrentProfile(p);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void mxChosenAsPlayerPlaysStreamsInMx() {
        android.content.pm.PackageInfo mx = new android.content.pm.PackageInfo();
        mx.packageName = "com.mxtech.videoplayer.ad";
        mx.applicationInfo = new android.content.pm.ApplicationInfo();
        shadowOf(activity.getPackageManager()).installPackage(mx);
        View screen = show(new PlayerSettingsFragment());
        // Choosing this button and saving sets the player name that settings.getPlayerName
        // returns; playStream is then expected to address the started Intent to the installed
        // package.
        screen.findViewById(R.id.rbMxPlayer).performClick();
        screen.findViewById(R.id.btnSave).performClick();
        Stream stream = new Stream();
        stream.setStreamId(1);
        stream.setStreamType("live");
        app.core.UiUtilsKt.playStream(stream, activity, settings.getPlayerName(),
                new UserInfo("", "demo", "demo", "", 1, "Active", 0L, 0, 0, 0L, 1, false), new ServerInfo("localhost", "80", "", "http", 0L, "UTC", ""));
        assertEquals("com.mxtech.videoplayer.ad", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void settingsOpenOnTheScreenOfTheirFirstEntry() throws Exception {
        HomeActivity home = home();
        com.brabetor.ltq.AppRunner.touchMode(home.getWindow().getDecorView());
        // newInstance(1) is expected to end with NotificationSettingsFragment as the side menu's
        // content under R.id.content.
        home.replaceFragment(SettingsHostFragment.newInstance(1));
        SettingsTest.waitFor(() -> ((app.menu.SideMenuFragment) home.getSupportFragmentManager().findFragmentById(R.id.content)).getContentFragment() instanceof NotificationSettingsFragment);
    }

    @Test
    public void twelveHoursSavedTurnsTheHomeClockTo12Hours() throws Exception {
        activity = home();
        TextView clock = activity.findViewById(R.id.timeText);
        // The clock is first awaited in the form without an AM/PM suffix, so the later change is
        // known to come from the saved setting.
        SettingsTest.waitFor(() -> clock.getText().toString().matches("\\d\\d:\\d\\d"));
        View screen = show(new ClockFormatFragment());
        screen.findViewById(R.id.rb12Hr).performClick();
        screen.findViewById(R.id.btnSave).performClick();
        // After rb12Hr is saved, the running clock is expected to gain a suffix, for example 09:05
        // PM, without the activity being restarted.
        SettingsTest.waitFor(() -> clock.getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
    }

    @Test
    public void theThemeChosenIsAppliedWhenAnActivityStarts() {
        RecyclerView themes = show(new ThemeSettingsFragment()).findViewById(R.id.rvThemes);
        // Position 6 may be off screen, so the list scrolls to it and the looper runs first;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        themes.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        themes.findViewHolderForAdapterPosition(6).itemView.performClick();
        // The click alone is expected to store red, with no Save step.
        assertEquals("red", settings.getDefaultTheme());
        // Only create is called, so the theme is expected to be applied while the activity is
        // being created.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        TypedValue primary = new TypedValue();
        splash.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
        // resolveAttribute with resolveRefs true follows references down to the color value, which
        // is compared with theme_red.
        assertEquals(ContextCompat.getColor(splash, R.color.theme_red), primary.data);
    }
}
