/*
 * Drives the app's start screen, profile form, login messages, Home menu, exit prompt, self-update
 * download, crash report and error screen under Robolectric, against a local HTTP server started
 * once for the class. The main looper is paused, so after each action the helpers call settle(),
 * which keeps running posted work for a wall-clock period while background network replies arrive.
 * Views are found by their visible text, and the nearest clickable ancestor is clicked. Dialogs
 * are read through the most recently shown AlertDialog. home() logs a demo profile in from the
 * splash screen and launches the activity the splash requested, so tests built on it need the
 * server to accept demo/demo.
 */
package com.brabetor.ltq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.fragments.MainMenuFragment;
import app.profile.ProfileDialog;
import app.profile.ProfilesFragment;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.Profile;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.activity.SplashActivity;
import com.innercircleltq2.ltq.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.StandIn;
import app.menu.ErrorFragment;
import com.brabetor.core.data.Epg;
import com.brabetor.core.data.Stream;

/** Start, profiles, login, Home and self-update against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartHomeTest {
    /**
     * Shared by every test; it is created in startServer and stopped in stopServer.
     */
    private static StandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and url() then gives the address that every
        // profile and property below uses.
        server = StandIn.start(0);
        // aFailedDownloadInstallsNothing overrides this property and must put it back, or later
        // tests would lose the server.
        System.setProperty("app.baseUrl", server.url());
        System.setProperty("app.apiKey", "0123456789abcdef0123456789abcdef");
    }

    /** The store lives as long as the JVM: each start begins without profiles. */
    @Before
    public void emptyStore() {
        // Deleting the default Realm also drops streams and EPG rows from earlier tests, which is
        // why count(Stream.class) can be expected to be 0 in a fresh test.
        io.realm.Realm.deleteRealm(io.realm.Realm.getDefaultConfiguration());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * With a paused looper, posted work runs only when idled. Idling every 20 ms for the given
     * time lets replies from background threads be delivered and handled, so settle(800) idles
     * about 40 times. The final idle runs whatever was posted during the last sleep.
     */
    private static void settle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume, and the 800 ms settle lets its
     * startup requests finish before the caller inspects it.
     */
    private static <T extends FragmentActivity> T start(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(800);
        return activity;
    }

    /** Each test's app has a files folder of its own, while the file provider keeps the folders it found first in the JVM. */
    public static void newFilesFolder() {
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    private static SplashActivity splash() throws InterruptedException {
        return start(SplashActivity.class, null);
    }

    /**
     * Whichever AlertDialog was shown last is returned, so callers must read it right after the
     * dialog they mean appears.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(int button) throws InterruptedException {
        dialog().getButton(button).performClick();
        settle(800);
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, or null.
     * contentEquals compares against any CharSequence, so styled text matches too.
     */
    private static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = byText(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The matched label often sits inside a clickable row, so the loop climbs to the first
     * clickable ancestor. A text that is not on screen makes byText return null and this method
     * throw a NullPointerException.
     */
    private static void click(FragmentActivity a, String text) throws InterruptedException {
        View v = byText(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        settle(800);
    }

    /**
     * A popup list opens in a window of its own, so after a short wait for it to attach, the last
     * registered root view is searched. Climbing to the list's direct child and calling
     * performItemClick with its position mimics a tap. The long settle gives the chosen item's
     * server work time to finish.
     */
    private static void popupItem(String text) throws InterruptedException {
        settle(300);
        android.view.WindowManagerGlobal g = android.view.WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        View v = byText(g.getRootView(names[names.length - 1]), text);
        while (!(v.getParent() instanceof android.widget.AbsListView)) v = (View) v.getParent();
        android.widget.AbsListView list = (android.widget.AbsListView) v.getParent();
        list.performItemClick(v, list.getPositionForView(v), 0);
        settle(2000);
    }

    private static long count(Class<? extends io.realm.RealmModel> type) {
        return io.realm.Realm.getDefaultInstance().where(type).count();
    }

    private static HomeActivity home() throws InterruptedException {
        return home(-1);
    }

    /**
     * Passing -1 gives a normal start, and 2 leads to the error screen. The profile is saved
     * before startLogin. Robolectric records, but does not launch, the activity the splash starts,
     * so it is taken from the shadow and started here with the error extra.
     */
    private static HomeActivity home(int error) throws InterruptedException {
        SplashActivity a = splash();
        Profile p = new Profile(1, "Home", "demo", "demo", server.url(), server.url() + "demo");
        AppStore.INSTANCE.saveProfile(p);
        a.startLogin(p);
        settle(800);
        return start(HomeActivity.class, shadowOf(a).getNextStartedActivity().putExtra("error", error));
    }

    @Test
    public void firstStartShowsTheProfilePicker() throws Exception {
        // With the store emptied in emptyStore, the first screen in R.id.content is the profile
        // picker.
        SplashActivity a = splash();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ProfilesFragment);
    }

    @Test
    public void addingAGoodProfileLogsInAndOpensHome() throws Exception {
        SplashActivity a = splash();
        // Declines the update offer that the splash shows at start. The download tests accept that
        // same offer instead.
        press(AlertDialog.BUTTON_NEGATIVE);
        click(a, "Add Profile");
        // The profile form is a dialog, so its fields are looked up in that dialog's window, not
        // in the activity.
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.et_name)).setText("Living room");
        ((EditText) form.findViewById(R.id.et_user_name)).setText("demo");
        ((EditText) form.findViewById(R.id.et_password)).setText("demo");
        form.findViewById(R.id.btn_create_profile).performClick();
        settle(800);
        // The saved profile appears as a row under its name. Clicking it logs in, after which the
        // splash asks to start Home.
        click(a, "Living room");
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theProfileFormKeepsTheProfileItEditsWhenTheSystemRecreatesIt() throws Exception {
        // A bare FragmentActivity hosts the form on its own. recreate() rebuilds the activity the
        // way a configuration change does, so the name field must be restored from the saved
        // fragment state.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The callback is a Kotlin function type, so the lambda returns Unit.
        new ProfileDialog(new Profile(1, "Living room", "demo", "demo", server.url(), "k"), () -> kotlin.Unit.INSTANCE)
                .show(host.get().getSupportFragmentManager(), null);
        settle(100);
        host.recreate();
        settle(100);
        // The restored dialog is the host's only fragment, hence index 0.
        DialogFragment form = (DialogFragment) host.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals("Living room", ((EditText) form.requireView().findViewById(R.id.et_name)).getText().toString());
    }

    @Test
    public void refusedAndExpiredLoginsShowTheirMessages() throws Exception {
        SplashActivity a = splash();
        // The server rejects demo/wrong as invalid and old/old as expired, and each login shows
        // its own dialog, read through dialog().
        a.startLogin(new Profile(1, "x", "demo", "wrong", server.url(), "x"));
        settle(800);
        assertEquals("Invalid login details. Please try again with correct login details", shadowOf(dialog()).getMessage());
        a.startLogin(new Profile(1, "y", "old", "old", server.url(), "y"));
        settle(800);
        assertEquals("Your account is expired. Please try again if your renewed already", shadowOf(dialog()).getMessage());
    }

    @Test
    public void homeShowsTheMenuAndTheClock() throws Exception {
        HomeActivity h = home();
        settle(1200);
        assertTrue(h.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MainMenuFragment);
        assertTrue(byText(h.getWindow().getDecorView(), "TV Guide") != null);
        assertTrue(((TextView) h.findViewById(R.id.timeText)).getText().length() > 0);
    }

    @Test
    public void exitAsksAndCloses() throws Exception {
        HomeActivity h = home();
        // A long press on Back, not a short one, is what raises the exit prompt.
        h.onKeyLongPress(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(300);
        assertEquals("Are you sure, you want exit?", shadowOf(dialog()).getMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(h.isFinishing());
    }

    @Test
    public void downloadingTheOfferedUpdateFiresTheInstallIntent() throws Exception {
        // Clears the FileProvider path cache so the downloaded file resolves under this test's
        // files folder.
        newFilesFolder();
        SplashActivity a = splash();
        press(AlertDialog.BUTTON_POSITIVE);
        settle(1000);
        Intent install = shadowOf(a).getNextStartedActivity();
        // The package-archive MIME type marks the started intent as the installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aFailedDownloadInstallsNothing() throws Exception {
        SplashActivity a = splash();
        // Set after the splash has reached the real server, so only the download goes to port 1 on
        // localhost, which normally refuses connections. The finally block restores the address
        // even if press fails.
        System.setProperty("app.baseUrl", "http://localhost:1/");
        try {
            press(AlertDialog.BUTTON_POSITIVE);
            settle(1000);
        } finally {
            System.setProperty("app.baseUrl", server.url());
        }
        assertEquals("Updating failed..!", shadowOf(dialog()).getMessage());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void menuUpdatePlaylistAndEpgFillTheStore() throws Exception {
        // With both update times set to now, Home leaves the store empty, as the 0 count checks,
        // so later rows come only from the menu items.
        AppStore.INSTANCE.setPlaylistUpdateTime(System.currentTimeMillis());
        AppStore.INSTANCE.setEpgUpdateTime(System.currentTimeMillis());
        HomeActivity h = home();
        assertEquals(0, count(Stream.class));
        MainMenuFragment m = (MainMenuFragment) h.getSupportFragmentManager().findFragmentById(R.id.content);
        // btn1 opens the popup that holds the update items.
        m.getMenuBinding().btn1.performClick();
        popupItem("Update Playlist");
        assertTrue(count(Stream.class) > 0);
        m.getMenuBinding().btn1.performClick();
        popupItem("Update EPG");
        assertTrue(count(Epg.class) > 0);
    }

    @Test
    public void afterSwitchingAccountHomeSyncsTheNewAccountsPlaylist() throws Exception {
        // The playlist time is fresh, yet after logout Home must fetch the new account's playlist
        // anyway.
        AppStore.INSTANCE.setPlaylistUpdateTime(System.currentTimeMillis());
        app.catalog2.ContentRepository.INSTANCE.logout(); // as the profile picker does on a switch to another account
        home();
        settle(2000);
        assertTrue(count(Stream.class) > 0);
    }

    @Test
    public void aReportTheAppSendsReachesTheMakersServer() throws Exception {
        // the crash reporter keeps the first start of the JVM (an earlier test's server): start the app's again, as a new process does
        org.robolectric.util.ReflectionHelpers.setStaticField(com.bugsnag.android.Bugsnag.class, "client", null);
        // With the client cleared, rerunning the application's onCreate creates the reporter again
        // using the current server.
        org.robolectric.RuntimeEnvironment.getApplication().onCreate();
        // Two screens. The expected message shows the report comes from category loading that got
        // no live data.
        FragmentActivity multi = start(com.brabetor.ltq.activity.MultiScreenPlayerActivity.class, new Intent().putExtra("numOfScreens", 2));
        multi.findViewById(R.id.videoFrame1).performClick();
        // Polls up to 50 times at 100 ms each, about 5 seconds, and stops as soon as the server
        // holds a report.
        for (int i = 0; i < 50 && server.reports().isEmpty(); i++) settle(100);
        // Follows the report payload down to its first event's first exception.
        com.google.gson.JsonObject error = server.reports().get(0).getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonArray("exceptions").get(0).getAsJsonObject();
        assertEquals("PlaylistView:updateCategories:Live categories no data received", error.get("message").getAsString());
    }

    @Test
    public void aServerErrorShowsTheErrorScreenAndRetryRestarts() throws Exception {
        HomeActivity h = home(2);
        MainMenuFragment m = (MainMenuFragment) h.getSupportFragmentManager().findFragmentById(R.id.content);
        // The error screen is a child fragment of the menu, in R.id.mainContent, not in the
        // activity's content.
        ErrorFragment e = (ErrorFragment) m.getChildFragmentManager().findFragmentById(R.id.mainContent);
        assertTrue(byText(e.getView(), "Couldn't connect to server. Please try again") != null);
        e.getView().findViewById(R.id.btnTryAgain).performClick();
        // Try Again sends the user back to the splash screen to start over.
        assertEquals(SplashActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
    }
}
