/*
 * Robolectric tests of the film and series screens; server, user and host come from PanelSync. The
 * helpers share one static HomeActivity: home() builds it, and show, select and pick act on it.
 * Each helper then calls idle, so looper work and background loads settle before the asserts.
 * Tests drive the screens as a remote would, by focus, clicks and popup menus, then read what the
 * grids, text views, the repository and the cast player hold. One test uses a plain
 * FragmentActivity instead, to check that detail, dialog and list screens come back after view and
 * activity recreation.
 */
package app.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog2.ContentRepository;
import app.core.StreamType;
import app.dialogs.VideoDialog;
import app.fragments.MainMenuFragment;
import app.fragments.VodFragment;
import app.menu.SideMenuFragment;
import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.Menu;
import com.brabetor.core.data.Profile;
import com.brabetor.core.data.Stream;
import com.brabetor.ltq.PlayServices;
import com.brabetor.ltq.activity.HomeActivity;
import com.innercircleltq2.ltq.R;
import com.mradzinski.caster.Caster;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Films and series on data synced from the stand-in panel, hosted in Home as the main menu opens them. */
public class CatalogTest extends PanelSync {
    /**
     * Static so the static helpers can reach it; each call to home() replaces it with a new
     * activity.
     */
    private static HomeActivity home;

    @After
    public void forgetDevice() {
        // Clears any cast device reported in a test, so the next test starts with none.
        Caster.reportDevice(null);
    }

    private HomeActivity home() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return home;
    }

    private void signIn() {
        // The profile points at the inherited server's URL.
        Profile profile = new Profile(1, "Home", "demo", "demo", server.url(), "home");
        AppStore.INSTANCE.saveProfile(profile);
        AppStore.INSTANCE.setCurrentProfile(profile);
    }

    private static <T extends Fragment> T show(T fragment) {
        home.replaceFragment(fragment);
        idle();
        return fragment;
    }

    private static void idle() {
        // Forty rounds of 50 ms looper time and 20 ms real sleep: about 2 s of scheduled work, and
        // 0.8 s for other threads to post their results.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private static List<String> titles(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Names come in adapter order, assuming the grid uses ContentAdapter over Stream items.
        for (Object o : ((app.ui.adapter.ContentAdapter) grid.getAdapter()).getData()) names.add(((Stream) o).getName());
        return names;
    }

    private static ListView list(View v) {
        // Depth-first: the loop stops at a ListView or a leaf, and the first ListView found in
        // child order wins; if there is none, the result is null.
        for (int i = 0; !(v instanceof ListView) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return v instanceof ListView ? (ListView) v : null;
    }

    private static CatalogFragment films() {
        // Opens the movie catalog and focuses its "Action" category.
        return select(show(CatalogFragment.newInstance(StreamType.MOVIE)), "Action");
    }

    /** Moves focus to the side-menu entry with this title, as the D-pad does. */
    private static <T extends SideMenuFragment> T select(T menu, String title) {
        List<?> menus = ((androidx.recyclerview.widget.ListAdapter<?, ?>) menu.getMenuBinding().recyclerView.getAdapter()).getCurrentList();
        // Every entry with a matching title is selected in turn, so among duplicates the last one
        // stays selected.
        for (int i = 0; i < menus.size(); i++) if (((Menu) menus.get(i)).getTitle().equals(title)) menu.selectMenuAt(i, true);
        idle();
        return menu;
    }

    /** Presses ENTER on this button, as the D-pad does: the button takes focus first. */
    private static void press(View button) {
        button.requestFocus();
        button.performClick();
        idle();
    }

    /** Taps the item with this id in the popup menu last shown. */
    private static void pick(int id) throws Exception {
        // Reads WindowManagerGlobal's list of root views by reflection; the last entry is the
        // window added most recently, here the popup.
        List<View> windows = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        ListView menu = list(windows.get(windows.size() - 1));
        // Items are matched by id, not by position.
        for (int i = 0; i < menu.getCount(); i++) if (((MenuItem) menu.getItemAtPosition(i)).getItemId() == id) menu.performItemClick(null, i, 0);
        idle();
    }

    @Test
    public void filmsListByCategoryAndSortAndSearchChangeTheGrid() throws Exception {
        home();
        CatalogFragment catalog = films();
        RecyclerView grid = catalog.getContentFragment().requireView().findViewById(R.id.recyclerView);
        // Both Action films in list order; sorting A to Z reverses them.
        assertEquals(List.of("Night Chase", "Iron Harbour"), titles(grid));
        // btn3 opens the sort popup that pick then reads.
        press(catalog.getMenuBinding().btn3);
        pick(R.id.mnuSortAZ);
        assertEquals(List.of("Iron Harbour", "Night Chase"), titles(grid));
        press(catalog.getMenuBinding().btn2);
        // After btn2, the search screen is taken to be the second fragment in Home's manager.
        TextView input = ((Fragment) home.getSupportFragmentManager().getFragments().get(1)).requireView().findViewById(R.id.etSearch);
        input.setText("Recipe");
        // The IME search action submits the query.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The hit is not one of the two Action films, so the search reaches beyond the chosen
        // category.
        assertEquals(List.of("The Lost Recipe"), titles(catalog.getContentFragment().requireView().findViewById(R.id.recyclerView)));
    }

    @Test
    public void filmDetailsShowTheVodInfoAndAFavouriteIsListed() {
        home();
        signIn();
        MovieDetailFragment detail = show(MovieDetailFragment.Companion.newInstance(101));
        assertEquals("A courier races across the city before dawn.", ((TextView) detail.requireView().findViewById(R.id.txtDescription)).getText().toString());
        assertEquals("Action | Release Date 2021", ((TextView) detail.requireView().findViewById(R.id.subtitle)).getText().toString());
        detail.requireView().findViewById(R.id.btnPlayTrailer).performClick();
        idle();
        // The trailer dialog is the detail's first child fragment.
        VideoDialog trailer = (VideoDialog) detail.getChildFragmentManager().getFragments().get(0);
        assertTrue(trailer.getDialog().isShowing());
        assertEquals("dQw4w9WgXcQ", VideoDialog.getVideoId(trailer));
        detail.requireView().findViewById(R.id.btnFavorite).performClick();
        idle();
        // The favourited film is read back as the first entry of the repository's listing for
        // category -4.
        assertEquals("Night Chase", ((Stream) ContentRepository.INSTANCE.getStreamsByCategory(-4, false, app.catalog2.SortOrder.DEFAULT).get(0)).getName());
    }

    private static String firstRowHeader(RecyclerView rows) {
        // Measuring unconstrained and laying out at 960 by 540 makes the list create its row
        // views, which getChildAt needs.
        rows.measure(0, 0);
        rows.layout(0, 0, 960, 540);
        return ((TextView) rows.getChildAt(0).findViewById(R.id.txtRowHeader)).getText().toString();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void filmAndSeriesScreensComeBackWholeWhenTheirViewOrActivityIsRecreated() {
        signIn();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentManager fragments = host.get().getSupportFragmentManager();
        MovieDetailFragment film = MovieDetailFragment.Companion.newInstance(101);
        SeriesDetailFragment series = SeriesDetailFragment.Companion.newInstance(201);
        // Three screens share the content container, tagged so they can be found again after
        // recreation.
        fragments.beginTransaction().add(android.R.id.content, film, "film").add(android.R.id.content, series, "series")
                .add(android.R.id.content, VodFragment.Companion.newInstance(StreamType.SERIES), "vod").commitNow();
        // Detaching and then attaching destroys and rebuilds only the film's view, with the
        // activity untouched.
        fragments.beginTransaction().detach(film).commitNow();
        fragments.beginTransaction().attach(film).commitNow();
        idle();
        String plot = "A courier races across the city before dawn.";
        assertEquals(plot, text(film, R.id.txtDescription));
        // Shown on the activity's manager after the three tagged fragments, which puts it at index
        // 3 once restored.
        new VideoDialog("dQw4w9WgXcQ", () -> kotlin.Unit.INSTANCE).show(fragments, null);
        // Opens the seasons dialog as a child of the series fragment.
        series.requireView().findViewById(R.id.btnSeasons).performClick();
        idle();

        host.recreate();
        idle();
        // The recreated activity has its own fragment manager, so it is fetched again.
        fragments = host.get().getSupportFragmentManager();
        assertEquals(plot, text(fragments.findFragmentByTag("film"), R.id.txtDescription));
        assertEquals("dQw4w9WgXcQ", VideoDialog.getVideoId((VideoDialog) fragments.getFragments().get(3)));
        Fragment restoredSeries = fragments.findFragmentByTag("series");
        SeriesEpisodesDialog seasons = (SeriesEpisodesDialog) restoredSeries.getChildFragmentManager().getFragments().get(0);
        // The restored dialog's listener must be the restored series fragment, not the instance
        // from before recreation.
        assertEquals(restoredSeries, SeriesEpisodesDialog.getListenerOf(seasons));
        assertEquals("Season 1", firstRowHeader(seasons.requireView().findViewById(R.id.rvData)));
        assertEquals("Drama", firstRowHeader(fragments.findFragmentByTag("vod").requireView().findViewById(R.id.recyclerView)));
    }

    @Test
    public void focusOnTheHomeMenuFilmsEntryListsFilmsByCategory() {
        signIn();
        home();
        idle();
        // Home's root fragment is the main menu; focusing its films entry puts a VodFragment in
        // its content.
        MainMenuFragment menu = select((MainMenuFragment) home.getSupportFragmentManager().findFragmentById(R.id.content), "Movies on Demand");
        RecyclerView rows = ((VodFragment) menu.getContentFragment()).requireView().findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 960, 540);
        assertEquals("Action", ((TextView) rows.getChildAt(0).findViewById(R.id.txtRowHeader)).getText().toString());
        assertEquals(List.of("Night Chase", "Iron Harbour"), titles(rows.getChildAt(0).findViewById(R.id.rvVod)));
    }

    @Test
    @Config(shadows = PlayServices.class)
    public void castButtonShowsOnlyWithADeviceAndCastLoadsTheFilm() throws Exception {
        // Visibility is checked on a fresh Home after each device report.
        Caster.reportDevice(null);
        assertEquals(View.GONE, home().findViewById(R.id.mediaRouteButton).getVisibility());
        Caster.reportDevice("Living room TV");
        View button = home().findViewById(R.id.mediaRouteButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        idle();
        // Selects the route whose name is the reported device.
        for (MediaRouter.RouteInfo route : MediaRouter.getInstance(home).getRoutes()) if (route.getName().equals("Living room TV")) route.select();
        CatalogFragment catalog = films();
        RecyclerView grid = catalog.getContentFragment().requireView().findViewById(R.id.recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 960, 540);
        // Laying out creates the first item's holder; a long click on its container opens the item
        // popup, and the item with id 2 casts.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performLongClick();
        pick(2);
        Stream film = (Stream) ((app.ui.adapter.ContentAdapter) grid.getAdapter()).getData().get(0);
        // The cast player holds the first film's URL built with "ts", and it is playing.
        assertEquals(film.channelUrl(user, host, "ts"), home.getCastContext().getPlayer().getMediaInfo().getContentId());
        assertTrue(home.getCastContext().getPlayer().isPlaying());
    }
}
