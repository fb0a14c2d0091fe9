package com.brabetor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.brabetor.api.model.AppItem;
import com.brabetor.api.model.Config;
import com.brabetor.api.model.SportsEvent;
import com.brabetor.api.model.UpdateResponse;
import com.brabetor.core.data.Info;
import com.brabetor.core.data.LoginResponse;
import com.brabetor.core.data.SeriesInfo;
import com.brabetor.core.data.Stream;
import java.net.ConnectException;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import server.StandIn;

public class ApiTest {
    private static StandIn server;
    private static final Api api = new Api("YOUR_API_TOKEN");

    @BeforeClass
    public static void start() throws Exception {
        server = StandIn.start(0);
        System.setProperty("app.baseUrl", server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static LoginResponse login(String user, String password) {
        Config config = (Config) api.fetchConfig().blockingGet();
        return (LoginResponse) new XApi(config.getDnsServers().get(0).getPortalUrl(), user, password).fetchLogin().blockingGet();
    }

    @Test
    public void loginThroughConfigPortal() {
        LoginResponse r = login("demo", "demo");
        assertEquals("Active", r.getUserInfo().getStatus());
        assertEquals(String.valueOf(server.port()), r.getServerInfo().getPort());
    }

    @Test
    public void wrongPasswordAndExpiredAccount() {
        assertEquals(0, login("demo", "nope").getUserInfo().getAuth());
        assertEquals("Expired", login("old", "old").getUserInfo().getStatus());
    }

    @Test
    public void catalogue() {
        XApi x = new XApi(server.url(), "demo", "demo");
        List<Stream> live = (List<Stream>) x.fetchLiveStreams().blockingGet();
        assertEquals(6, live.size());
        assertEquals(1, live.get(0).getTvArchive());
        Info film = (Info) x.fetchVodInfo(101).blockingGet();
        assertEquals(6120, (int) film.getInfo().getDurationSecs());
        SeriesInfo series = (SeriesInfo) x.fetchSeriesInfo(201).blockingGet();
        assertEquals(2, series.getSeasons().size());
        assertEquals(6, series.getEpisodes().size());
        RuntimeException e = assertThrows(RuntimeException.class, () -> x.fetchVodInfo(999).blockingGet());
        assertEquals("Status code 404", e.getMessage());
    }

    @Test
    public void makerServer() {
        UpdateResponse u = (UpdateResponse) api.update("com.innercircleltq2.ltq", 1702749288).blockingGet();
        assertTrue(u.getUpdateAvailable());
        assertFalse(((UpdateResponse) api.update("com.innercircleltq2.ltq", (int) u.getVersion()).blockingGet()).getUpdateAvailable());
        assertEquals("org.videolan.vlc", ((List<AppItem>) api.apps().blockingGet()).get(0).getAppId());
        List<String> days = (List<String>) api.sportsScheduleByCategory(1, 1).blockingGet();
        List<SportsEvent> events = (List<SportsEvent>) api.eventsByDateInCategory(days.get(0), 1, 1).blockingGet();
        assertEquals(3, events.get(0).getChannelIds().get(0).intValue());
    }

    @Test
    public void stoppedServerIsAConnectionError() throws Exception {
        StandIn gone = StandIn.start(0);
        gone.stop();
        Exception e = assertThrows(RuntimeException.class, () -> new XApi(gone.url(), "demo", "demo").fetchLogin().blockingGet());
        assertTrue(e.getCause() instanceof ConnectException);
    }
}
