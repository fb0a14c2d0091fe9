/*
 * Robolectric tests of the TV guide, catch-up and channel long-press menus on data synced from a
 * StandIn server. Before each test the shared login runs, the XMLTV guide is imported through
 * createEpgObservable, and a HomeActivity is built; after each test the server stops. Screens are
 * shown by replacing the content view with commitNow. Key presses go to the EPGViewer grid, each
 * followed by a one-second idle and a draw onto a bitmap. NATIVE graphics mode makes that draw run
 * Android's real graphics code.
 */
package app.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog2.ContentRepository;
import app.epg.ui.EpgFragment;
import com.brabetor.core.common.AppStore;
import com.brabetor.core.common.EpgUrlTemplate;
import com.brabetor.core.data.Menu;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.activity.MultiScreenPlayerActivityTest;
import com.innercircleltq2.ltq.R;
import com.welbera.epg.EPGViewer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandIn;
import ui.epg.CatchupCategoriesFragment;
import ui.epg.DaysFragment;

/** TV guide and catch-up on data synced from the stand-in panel (playlist + XMLTV). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class GuideTest {
    private StandIn server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = MultiScreenPlayerActivityTest.login();
        // blockingSubscribe waits until the guide import ends, so every test starts with
        // programmes stored.
        ContentRepository.INSTANCE.createEpgObservable(String.format(EpgUrlTemplate.INSTANCE.getUrlFormat(), server.url(), "demo", "demo")).blockingSubscribe();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T extends Fragment> T show(T fragment) {
        // commitNow runs the transaction at once; the idle that follows lets work the fragment
        // posts during start-up finish.
        home.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    private static void idle() {
        // Advances the looper clock by one second, which also runs delayed messages that fall due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void press(android.view.View view, int key) {
        // A down event and an up event together make one key press.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        idle();
        // a scroll the grid starts takes effect when it is drawn
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void guideShowsCategoryChannelsAndEnterPlaysOneLive() {
        // Category 1 is opened; two DPAD_DOWN presses move the selection so the title field shows
        // a programme.
        EpgFragment guide = show(EpgFragment.Companion.newInstance(1));
        EPGViewer grid = guide.requireView().findViewById(R.id.epgViewer);
        press(grid, KeyEvent.KEYCODE_DPAD_DOWN);
        press(grid, KeyEvent.KEYCODE_DPAD_DOWN);
        assertNotEquals("", ((TextView) guide.requireView().findViewById(R.id.txtEpgTitle)).getText().toString());
        // After two ENTER presses, the recorded Intent is expected to start LivePlayerActivity
        // with stream extra 2.
        press(grid, KeyEvent.KEYCODE_ENTER);
        press(grid, KeyEvent.KEYCODE_ENTER);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("com.brabetor.ltq.activity.LivePlayerActivity", started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("stream", -1));
    }

    @Test
    public void catchupListsArchiveDaysAndProgrammesAndPlaysTheArchiveUrl() throws Exception {
        CatchupCategoriesFragment categories = show(new CatchupCategoriesFragment());
        List<String> titles = new ArrayList<>();
        // The adapter is a ListAdapter, so getCurrentList gives the Menu items behind the rows
        // without laying the list out.
        for (Object m : ((androidx.recyclerview.widget.ListAdapter<?, ?>) categories.getMenuBinding().recyclerView.getAdapter()).getCurrentList()) titles.add(((Menu) m).getTitle());
        assertTrue(titles.contains("News"));

        DaysFragment days = show(DaysFragment.FACTORY.create(1));
        // DaysFragment for category 1 is expected to list three archive days.
        assertEquals(3, ((androidx.recyclerview.widget.ListAdapter<?, ?>) days.getMenuBinding().recyclerView.getAdapter()).getCurrentList().size());

        ui.epg.EpgFragment programmes = show(ui.epg.EpgFragment.Companion.create(1, 1)); // yesterday: aired at any time of day
        RecyclerView list = programmes.requireView().findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // The first row is created and bound by hand, so clicking it does not depend on the
        // RecyclerView having been laid out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        android.view.View row = holder.itemView;
        // Two clicks on the row are expected to lead to a started Intent whose paths extra holds
        // the archive URL.
        row.performClick();
        row.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        String url = (String) ((Pair<?, ?>) ((List<?>) started.getSerializableExtra("paths")).get(0)).getSecond();
        // The URL must start with the server URL followed by timeshift/demo/demo/120/ and end with
        // /1.ts; the part in between is not checked.
        assertTrue(url, url.startsWith(server.url() + "timeshift/demo/demo/120/") && url.endsWith("/1.ts"));
        // An HTTP 200 from the StandIn server shows that it serves the path the app built.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void showOnlyWithEpgKeepsTheChannelsThatHaveProgrammes() {
        List<String> withEpg = new ArrayList<>(), all = new ArrayList<>();
        // blockingFirst takes the first emitted list. The second argument decides whether channels
        // without programmes are included: false keeps only Cartoon Time, and true adds Kids
        // Replay.
        for (Object s : (List<?>) ContentRepository.INSTANCE.searchLiveStreams("", false, false, 3, 0, 0).blockingFirst()) withEpg.add(((com.brabetor.core.data.Stream) s).getName());
        for (Object s : (List<?>) ContentRepository.INSTANCE.searchLiveStreams("", true, false, 3, 0, 0).blockingFirst()) all.add(((com.brabetor.core.data.Stream) s).getName());
        assertEquals(List.of("Cartoon Time"), withEpg);
        assertEquals(List.of("Cartoon Time", "Kids Replay"), all);
    }

    @Test
    public void searchFindsAChannelByName() {
        app.epg.ui.MainGuideFragment guide = show(new app.epg.ui.MainGuideFragment());
        // btn2 is expected to open a SearchDialog as a child fragment of the guide, which is then
        // found by type.
        guide.getMenuBinding().btn2.performClick();
        idle();
        app.dialogs.SearchDialog search = (app.dialogs.SearchDialog) guide.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.dialogs.SearchDialog).findFirst().get();
        android.widget.EditText input = search.requireDialog().findViewById(R.id.etSearch);
        // Setting sport one is expected to leave exactly one suggestion, so the suggestions update
        // as the text changes.
        input.setText("sport one");
        assertEquals(1, ((RecyclerView) search.requireDialog().findViewById(R.id.rvSuggestions)).getAdapter().getItemCount());
        // the keyboard's action key sends the field's own action
        android.view.inputmethod.EditorInfo editor = new android.view.inputmethod.EditorInfo();
        // onCreateInputConnection fills editor with the field's options, and masking with
        // IME_MASK_ACTION keeps just the action id that performEditorAction takes.
        input.onCreateInputConnection(editor).performEditorAction(editor.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        idle();
        EPGViewer grid = guide.requireView().findViewById(R.id.epgViewer);
        press(grid, KeyEvent.KEYCODE_DPAD_DOWN);
        press(grid, KeyEvent.KEYCODE_ENTER);
        press(grid, KeyEvent.KEYCODE_ENTER);
        // With the search applied, one DPAD_DOWN and two ENTER presses are expected to start
        // stream 3.
        assertEquals(3, shadowOf(home).getNextStartedActivity().getIntExtra("stream", -1));
    }

    @Test
    public void dpadRightFromACategoryEntersTheGrid() {
        app.epg.ui.MainGuideFragment guide = show(new app.epg.ui.MainGuideFragment());
        com.brabetor.ltq.AppRunner.touchMode(home.getWindow().getDecorView());
        // The second category row takes focus, and a focus search to the right from it is expected
        // to land on the EPGViewer.
        android.view.View category = guide.getMenuBinding().recyclerView.getChildAt(1);
        category.requestFocus();
        // requestFocus with FOCUS_RIGHT passes the direction on, so the grid is told that focus
        // arrives moving right.
        category.focusSearch(android.view.View.FOCUS_RIGHT).requestFocus(android.view.View.FOCUS_RIGHT);
        assertTrue(guide.requireView().findViewById(R.id.epgViewer).isFocused());
    }

    private static void pick(String title) {
        // The long-press menu appears as a PopupWindow, and Robolectric keeps the latest one on
        // the application's shadow.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Looks for the list under android.R.id.list inside the content view; if it is not there,
        // the content view itself is taken as the ListView.
        android.widget.ListView items = (android.widget.ListView) popup.getContentView().findViewById(android.R.id.list) != null
                ? popup.getContentView().findViewById(android.R.id.list) : (android.widget.ListView) popup.getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (title.equals(String.valueOf(((android.view.MenuItem) items.getAdapter().getItem(i)).getTitle()))) items.performItemClick(null, i, 0);
        idle();
    }

    /** Opens the guide's first category, long-presses OK on a channel and picks this entry of its menu. */
    private EpgFragment longPressAChannel(String entry) {
        EpgFragment guide = show(EpgFragment.Companion.newInstance(1));
        EPGViewer grid = guide.requireView().findViewById(R.id.epgViewer);
        press(grid, KeyEvent.KEYCODE_DPAD_DOWN);
        // onKeyLongPress is called directly on the grid, so no real long-press timing is involved.
        grid.onKeyLongPress(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        pick(entry);
        return guide;
    }

    @Test
    @org.robolectric.annotation.Config(shadows = com.brabetor.ltq.PlayServices.class)
    public void longPressCastSendsTheChannelToTheConnectedCastDevice() {
        // A device is reported to Caster before HomeActivity is rebuilt, so the media router lists
        // a route with that name to select.
        com.mradzinski.caster.Caster.reportDevice("Living room TV");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        for (androidx.mediarouter.media.MediaRouter.RouteInfo route : androidx.mediarouter.media.MediaRouter.getInstance(home).getRoutes())
            if (route.getName().equals("Living room TV")) route.select();
        longPressAChannel("Cast");
        // Reporting null clears the device once the channel has been cast.
        com.mradzinski.caster.Caster.reportDevice(null);
        // The cast player is expected to carry the live ts URL of stream 2 on the StandIn server.
        assertEquals(server.url() + "live/demo/demo/2.ts", home.getCastContext().getPlayer().getMediaInfo().getContentId());
    }

    @Test
    public void longPressAddsAFavouriteAndSchedulesARecording() throws Exception {
        // Favourites carry a profile key, so a current profile with key k1 is saved first.
        com.brabetor.core.data.Profile profile = new com.brabetor.core.data.Profile(1, "Home", "demo", "demo", server.url(), "k1");
        AppStore.INSTANCE.saveProfile(profile);
        AppStore.INSTANCE.setCurrentProfile(profile);
        EpgFragment guide = longPressAChannel("Add Favourite");
        EPGViewer grid = guide.requireView().findViewById(R.id.epgViewer);
        // The favourite may be saved off the main thread, so the count is polled every 100 ms, up
        // to 50 times.
        for (int i = 0; i < 50 && ContentRepository.INSTANCE.countFavorites("live") == 0; i++) Thread.sleep(100);
        assertEquals(1, ContentRepository.INSTANCE.countFavorites("live"));

        // right scrolls while the programme runs past the view's end, then selects the next one
        TextView title = guide.requireView().findViewById(R.id.txtEpgTitle);
        String now = title.getText().toString();
        // At most 12 right presses are sent, stopping as soon as the title changes to the next
        // programme.
        for (int i = 0; i < 12 && now.equals(title.getText().toString()); i++) press(grid, KeyEvent.KEYCODE_DPAD_RIGHT);
        grid.onKeyLongPress(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        pick("Schedule Recording");
        // Schedule Recording is expected to start a service with the schedule action, a URL ending
        // in demo/demo/1.m3u8 or demo/demo/2.m3u8, and a start time still in the future.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.welbera.recording.ACTION_SCHEDULE", service.getAction());
        assertTrue(service.getStringExtra("url"), service.getStringExtra("url").matches(".*/live/demo/demo/[12]\\.m3u8"));
        // A start time after now means the recording is for a programme that has not yet begun.
        assertTrue(service.getLongExtra("start", 0) > System.currentTimeMillis());
    }
}
