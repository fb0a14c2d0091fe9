package app.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog2.ContentRepository;
import app.core.StreamType;
import app.core2.Migration;
import com.brabetor.api.XApi;
import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.Menu;
import com.brabetor.core.data.Profile;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.Stream;
import com.brabetor.core.data.UserInfo;
import com.brabetor.ltq.activity.HomeActivity;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Configuration;
import com.innercircleltq2.ltq.R;
import com.mradzinski.caster.Caster;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import server.StandIn;

/** Films and series on data synced from the stand-in panel, hosted in Home as the main menu opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CatalogTest {
    private StandIn server;
    private static HomeActivity home;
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
        host = new ServerInfo("localhost", String.valueOf(server.port()), "", "http", 0L, "UTC", "");
        user = new UserInfo("", "demo", "demo", server.url(), 1, "Active", 0L, 0, 0, 0L, 1, false);
        AppStore.INSTANCE.saveUserInfo(user);
        AppStore.INSTANCE.saveServerInfo(host);
        ContentRepository.INSTANCE.initialize(new XApi(server.url(), "demo", "demo"));
        ContentRepository.INSTANCE.getSyncSingle().blockingGet();
    }

    @After
    public void tearDown() {
        Caster.reportDevice(null);
        server.stop();
    }

    private HomeActivity home() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return home;
    }

    private static <T extends Fragment> T show(T fragment) {
        home.replaceFragment(fragment);
        idle();
        return fragment;
    }

    private static void idle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private static List<String> titles(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (Object o : ((app.ui.adapter.ContentAdapter) grid.getAdapter()).getData()) names.add(((Stream) o).getName());
        return names;
    }

    private static ListView list(View v) {
        for (int i = 0; !(v instanceof ListView) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return v instanceof ListView ? (ListView) v : null;
    }

    /** Taps the item with this id in the popup menu last shown. */
    private static CatalogFragment films() {
        return action(show(CatalogFragment.newInstance(StreamType.MOVIE)));
    }

    private static CatalogFragment action(CatalogFragment catalog) {
        List<?> menus = ((androidx.recyclerview.widget.ListAdapter<?, ?>) catalog.getMenuBinding().recyclerView.getAdapter()).getCurrentList();
        for (int i = 0; i < menus.size(); i++) if (((Menu) menus.get(i)).getTitle().equals("Action")) catalog.selectMenuAt(i, true);
        idle();
        return catalog;
    }

    private static void pick(int id) throws Exception {
        List<View> windows = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        ListView menu = list(windows.get(windows.size() - 1));
        for (int i = 0; i < menu.getCount(); i++) if (((MenuItem) menu.getItemAtPosition(i)).getItemId() == id) menu.performItemClick(null, i, 0);
        idle();
    }

    @Test
    public void filmsListByCategoryAndSortAndSearchChangeTheGrid() throws Exception {
        home();
        CatalogFragment catalog = films();
        RecyclerView grid = catalog.getContentFragment().requireView().findViewById(R.id.recyclerView);
        assertEquals(List.of("Night Chase", "Iron Harbour"), titles(grid));
        catalog.onButton3Click(catalog.requireView());
        pick(R.id.mnuSortAZ);
        grid = action(catalog).getContentFragment().requireView().findViewById(R.id.recyclerView);
        assertEquals(List.of("Iron Harbour", "Night Chase"), titles(grid));
        catalog.onButton2Click(catalog.requireView());
        idle();
        TextView input = ((Fragment) home.getSupportFragmentManager().getFragments().get(1)).requireView().findViewById(R.id.etSearch);
        input.setText("Recipe");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("The Lost Recipe"), titles(catalog.getContentFragment().requireView().findViewById(R.id.recyclerView)));
    }

    @Test
    public void filmDetailsShowTheVodInfoAndAFavouriteIsListed() {
        home();
        Profile profile = new Profile(1, "Home", "demo", "demo", server.url(), "home");
        AppStore.INSTANCE.saveProfile(profile);
        AppStore.INSTANCE.setCurrentProfile(profile);
        MovieDetailFragment detail = show(MovieDetailFragment.Companion.newInstance(101));
        assertEquals("A courier races across the city before dawn.", ((TextView) detail.requireView().findViewById(R.id.txtDescription)).getText().toString());
        assertEquals("Action | Release Date 2021", ((TextView) detail.requireView().findViewById(R.id.subtitle)).getText().toString());
        detail.requireView().findViewById(R.id.btnFavorite).performClick();
        idle();
        assertEquals("Night Chase", ((Stream) ContentRepository.INSTANCE.getStreamsByCategory(-4, false, app.catalog2.SortOrder.DEFAULT).get(0)).getName());
    }

    /** A phone with Play services. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Test
    @Config(shadows = PlayServices.class)
    public void castButtonShowsOnlyWithADeviceAndCastLoadsTheFilm() throws Exception {
        Caster.reportDevice(null);
        assertEquals(View.GONE, home().findViewById(R.id.mediaRouteButton).getVisibility());
        Caster.reportDevice("Living room TV");
        View button = home().findViewById(R.id.mediaRouteButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        CatalogFragment catalog = films();
        RecyclerView grid = catalog.getContentFragment().requireView().findViewById(R.id.recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 960, 540);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performLongClick();
        pick(2);
        Stream film = (Stream) ((app.ui.adapter.ContentAdapter) grid.getAdapter()).getData().get(0);
        assertEquals(film.channelUrl(user, host, "ts"), home.getCastContext().getPlayer().getMediaInfo().getContentId());
        assertTrue(home.getCastContext().getPlayer().isPlaying());
    }
}
