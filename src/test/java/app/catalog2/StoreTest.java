/*
 * Tests ContentRepository and AppStore against Realm and a single StandIn server shared by the
 * whole class. The server starts once before all tests and stops after them. The default Realm
 * file is deleted before each test, so data from one test never reaches the next. Tests either
 * sync from the server through XApi or write streams, favorites and profiles directly, then read
 * them back through the repository's queries.
 */
package app.catalog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.brabetor.api.XApi;
import com.brabetor.core.common.AppStore;
import com.brabetor.core.common.EpgUrlTemplate;
import com.brabetor.core.data.Category;
import com.brabetor.core.data.Epg;
import com.brabetor.core.data.Favorite;
import com.brabetor.core.data.Profile;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.Stream;
import com.brabetor.core.data.UserInfo;
import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private static StandIn server;
    private final ContentRepository repo = ContentRepository.INSTANCE;

    @BeforeClass
    public static void start() throws Exception {
        // Started with port 0; no test hardcodes a port, and each reads the real one back through
        // server.port() or server.url().
        server = StandIn.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Before
    public void setUp() {
        // Clears streams, favorites and profiles left by an earlier test. Realm allows this only
        // when no instance on that configuration is still open.
        Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

    private static List<String> names(List<?> items) {
        List<String> out = new ArrayList<>();
        // Any item that is not a Stream is cast to Category, so an item of another type fails with
        // ClassCastException.
        for (Object o : items) out.add(o instanceof Stream ? ((Stream) o).getName() : ((Category) o).getTitle());
        return out;
    }

    @Test
    public void playlistSyncIsQueriedBackByCategorySortedAndSearched() {
        // The saved UserInfo points at the StandIn server with the demo account before the
        // repository is initialized with an XApi for the same account.
        AppStore.INSTANCE.saveUserInfo(new UserInfo("", "demo", "demo", server.url(), 1, "Active", 0L, 0, 0, 0L, 1, false));
        repo.initialize(new XApi(server.url(), "demo", "demo"));
        // blockingGet waits until the sync Single completes, so the queries below see the synced
        // data.
        repo.getSyncSingle().blockingGet();
        // With these four flags the result is expected to start with All and Favorites, in this
        // order, ahead of the synced categories.
        assertEquals(List.of("All", "Favorites", "News", "Sports", "Kids"), names(repo.getLiveCategories(true, true, false, true)));
        // Z_TO_A sorts names in descending order, so World News 24 comes before Business Today.
        assertEquals(List.of("World News 24", "Business Today"), names(repo.getStreamsByCategory(1, false, SortOrder.Z_TO_A)));
        // Search is expected to ignore case: CHASE finds Night Chase.
        assertEquals(List.of("Night Chase"), names(repo.searchMovieStreams("CHASE", -3, SortOrder.DEFAULT)));
        assertEquals(2, repo.getSeriesItems(false, SortOrder.A_TO_Z).size());
    }

    @Test
    public void epgSyncImportsTheGuide() {
        // Built from localhost and the server's actual port, so urlWithPort gives the StandIn
        // server's address.
        ServerInfo host = new ServerInfo("localhost", String.valueOf(server.port()), "", "http", 0L, "UTC", "");
        // The template takes the host, the user and the password, in that order.
        String url = String.format(EpgUrlTemplate.INSTANCE.getUrlFormat(), host.urlWithPort(), "demo", "demo");
        repo.createEpgObservable(url).blockingSubscribe();
        // A range from 0 to Long.MAX_VALUE takes every stored programme of the channel.
        List<Epg> day = repo.getChannelEpg("news24.tv", 0L, Long.MAX_VALUE);
        assertEquals("Morning News", day.get(0).getTitle());
        // Expected to return a result for NEWS24.tv even though the query above used news24.tv.
        assertNotNull(repo.getCurrentEpg("NEWS24.tv"));
        assert AppStore.INSTANCE.getEpgUpdateTime() > 0;
    }

    @Test
    public void refusedGuideDownloadEndsWithAnErrorAndKeepsTheUpdateTime() {
        ServerInfo host = new ServerInfo("localhost", String.valueOf(server.port()), "", "http", 0L, "UTC", "");
        // The wrong password makes the download fail; awaitDone waits up to 10 seconds for the
        // Observable to end before checking that it ended with IOException.
        String url = String.format(EpgUrlTemplate.INSTANCE.getUrlFormat(), host.urlWithPort(), "demo", "wrong");
        repo.createEpgObservable(url).test().awaitDone(10, TimeUnit.SECONDS).assertError(IOException.class);
        // After a failed download the update time is expected to stay at 0.
        assertEquals(0L, AppStore.INSTANCE.getEpgUpdateTime());
    }

    @Test
    public void savedProfileIsFoundAgainAndReplacedByKey() {
        Profile home = new Profile(1, "Home", "demo", "demo", server.url(), "k1");
        AppStore.INSTANCE.saveProfile(home);
        AppStore.INSTANCE.setCurrentProfile(home);
        // The second Profile has the same key k1, so saving it replaces the first instead of
        // adding one: the current profile becomes Renamed and the count stays 1.
        AppStore.INSTANCE.saveProfile(new Profile(1, "Renamed", "demo", "demo", server.url(), "k1"));
        assertEquals("Renamed", AppStore.INSTANCE.getCurrentProfile().getName());
        assertEquals(1, AppStore.INSTANCE.getProfiles().size());
    }

    @Test
    public void migrationRunsFromAnOlderSchemaVersion() {
        // A Realm at schema version 8 is written first, so the default Realm must be migrated when
        // it is opened, and afterwards it is expected to report version 10.
        RealmConfiguration v8 = new RealmConfiguration.Builder().schemaVersion(8L).build();
        DynamicRealm old = DynamicRealm.getInstance(v8);
        old.beginTransaction();
        // DynamicRealm edits the schema without model classes; here it gives the file a Profile
        // layout without the id field.
        old.getSchema().get("Profile").removeField("id");
        old.commitTransaction();
        // The ServerInfo stored at version 8 has port 8080; after migration the asserts expect its
        // url kept and its port cleared.
        Realm.getInstance(v8).executeTransaction(r -> r.copyToRealm(new ServerInfo("panel.example", "8080", "8443", "http", 0L, "UTC", "")));
        assertEquals(10L, Realm.getDefaultInstance().getVersion());
        assertEquals("panel.example", AppStore.INSTANCE.getServerInfo().getUrl());
        assertEquals("", AppStore.INSTANCE.getServerInfo().getPort());
    }

    @Test
    public void favoritesToggleAndSyncedStreamsReachLiveResults() {
        Profile home = new Profile(1, "Home", "demo", "demo", server.url(), "k1");
        AppStore.INSTANCE.saveProfile(home);
        AppStore.INSTANCE.setCurrentProfile(home);
        Stream a = new Stream(), b = new Stream();
        a.setStreamId(1); a.setName("A"); a.setStreamType("live");
        b.setStreamId(2); b.setName("B"); b.setStreamType("live");
        ContentRepository.saveStreamsFor(repo, new ArrayList<>(List.of(a, b)), "live");
        // The RealmResults is live: it updates when the stored streams change, and the listener
        // counts each change notification.
        RealmResults<Stream> all = repo.getLiveStreams(false, false, false, SortOrder.Z_TO_A);
        int[] calls = {0};
        all.addChangeListener((RealmChangeListener<RealmResults<Stream>>) r -> calls[0]++);
        // The favorite carries k1, the current profile's key; afterwards querying category -2
        // lists B.
        repo.saveFavorite(new Favorite("k1", 2, "live", "", "B", 0L));
        assertEquals(List.of("B"), names(repo.getStreamsByCategory(-2, false, SortOrder.DEFAULT)));
        // Saving the identical favorite a second time removes it, so saveFavorite toggles and the
        // same query comes back empty.
        repo.saveFavorite(new Favorite("k1", 2, "live", "", "B", 0L));
        assertEquals(0, repo.getStreamsByCategory(-2, false, SortOrder.DEFAULT).size());
        // Saving only A as live is expected to drop B from the stored live streams.
        ContentRepository.saveStreamsFor(repo, new ArrayList<>(List.of(a)), "live");
        // Realm change listeners are delivered through the looper, so the main looper must run
        // before the live results and the call count are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("A"), names(all));
        assertEquals(2, calls[0]);
    }

    @Test
    public void catchupFavoritesKeepOnlyChannelsWithAnArchive() {
        Profile home = new Profile(1, "Home", "demo", "demo", server.url(), "k1");
        AppStore.INSTANCE.saveProfile(home);
        AppStore.INSTANCE.setCurrentProfile(home);
        Stream a = new Stream(), b = new Stream();
        // Only A has a TV archive set; B keeps the Stream default.
        a.setStreamId(1); a.setName("A"); a.setStreamType("live"); a.setTvArchive(1);
        b.setStreamId(2); b.setName("B"); b.setStreamType("live");
        ContentRepository.saveStreamsFor(repo, new ArrayList<>(List.of(a, b)), "live");
        repo.saveFavorite(new Favorite("k1", 1, "live", "", "A", 0L));
        repo.saveFavorite(new Favorite("k1", 2, "live", "", "B", 0L));
        // With the second flag true, category -2 keeps only favorites that have an archive, so A
        // stays and B is left out.
        assertEquals(List.of("A"), names(repo.getStreamsByCategory(-2, true, SortOrder.DEFAULT)));
    }
}
