/*
 * Robolectric tests of how a film or an episode gets played; server, user and host come from
 * PanelSync. One test checks that playStream hands the film's URL to a chosen installed player
 * package. Another feeds fetched series info, grouped by season, into SeriesEpisodesDialog and
 * checks which episode its listener receives. The last two run VodPlayerActivity itself. They
 * check that its position survives pause and destroy and comes back in a new instance, that the
 * subtitle button opens track selection, and that the controls hide after a pause and return on a
 * key.
 */
package app.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import app.catalog2.ContentRepository;
import app.catalog2.SortOrder;
import app.core.UiUtilsKt;
import com.brabetor.core.data.Stream;
import com.brabetor.ltq.activity.VodPlayerActivity;
import com.brabetor.ltq.view.VodMediaController;
import com.innercircleltq2.ltq.R;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.model.ExternalApp;
import com.brabetor.core.data.Episode;
import com.brabetor.core.data.SeriesInfo;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class VodPlayTest extends PanelSync {
    private final ContentRepository repo = ContentRepository.INSTANCE;

    @Test
    public void filmOpensInTheChosenInstalledPlayer() {
        // Both film tests take the first search hit for "Night Chase" in category -3.
        Stream film = (Stream) repo.searchMovieStreams("Night Chase", -3, SortOrder.DEFAULT).get(0);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        android.content.pm.PackageInfo vlc = new android.content.pm.PackageInfo();
        vlc.packageName = "org.videolan.vlc";
        // Registering the package with the shadow package manager makes it count as installed.
        shadowOf(home.getPackageManager()).installPackage(vlc);
        UiUtilsKt.playStream(film, home, "VLC", user, host);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("org.videolan.vlc", started.getPackage());
        // The film's URL, built with "ts", goes as the intent's data.
        assertEquals(film.channelUrl(user, host, "ts"), started.getDataString());
    }

    @Test
    public void seriesShowsItsSeasonsAndPlaysAnEpisode() {
        // Series info is fetched straight from the server, blocking, rather than through a screen.
        SeriesInfo info = (SeriesInfo) new com.brabetor.api.XApi(server.url(), "demo", "demo").fetchSeriesInfo(201).blockingGet();
        Map<Integer, List<Episode>> bySeason = new LinkedHashMap<>();
        // LinkedHashMap keeps seasons in order of first appearance, so the first key is the first
        // episode's season.
        for (Episode e : info.getEpisodes()) bySeason.computeIfAbsent(e.getSeason(), k -> new ArrayList<>()).add(e);
        List<Object> played = new ArrayList<>();
        SeriesEpisodesDialog.EpisodeListener listener = new SeriesEpisodesDialog.EpisodeListener() {
            // Only plays are recorded, as episode titles; cast and external-player choices are
            // ignored.
            public void onPlayEpisode(List list, int i) { played.add(((Episode) list.get(i)).getTitle()); }
            public void onStreamChosen(Episode episode, ExternalApp app) { }
            public void onCastEpisode(Episode episode) { }
        };
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SeriesEpisodesDialog.newInstance(null, bySeason, listener).show(home.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView seasons = (RecyclerView) ((SeriesEpisodesDialog) home.getSupportFragmentManager().getFragments().get(0)).requireView().findViewById(R.id.rvData);
        seasons.measure(0, 0);
        // Laying out at 1280 by 720 makes the season rows and their episode views exist.
        seasons.layout(0, 0, 1280, 720);
        View row = seasons.getChildAt(0);
        assertEquals("Season " + bySeason.keySet().iterator().next(), ((TextView) row.findViewById(R.id.txtRowHeader)).getText().toString());
        RecyclerView episodes = row.findViewById(R.id.rvEpisodes);
        episodes.getChildAt(0).findViewById(R.id.container).performClick();
        // One click plays exactly the first episode of the first season.
        assertEquals(List.of(bySeason.values().iterator().next().get(0).getTitle()), played);
    }

    @Test
    public void filmPlaysInVodPlayerAndResumesWhereItStopped() {
        Stream film = (Stream) repo.searchMovieStreams("Night Chase", -3, SortOrder.DEFAULT).get(0);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // With "Default" as the player name, the call starts VodPlayerActivity rather than another
        // app.
        UiUtilsKt.playStream(film, home, "Default", user, host);
        Intent started = shadowOf(home).getNextStartedActivity();
        String url = film.channelUrl(user, host, "ts");
        assertEquals(VodPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, ((Pair<?, ?>) ((List<?>) started.getSerializableExtra("paths")).get(0)).getSecond());

        // A new player from the started intent; seeking it to 120 s sets its position to 120000
        // ms.
        ActivityController<VodPlayerActivity> player = Robolectric.buildActivity(VodPlayerActivity.class, started).setup();
        ((VodMediaController) player.get().findViewById(R.id.vodController)).getSeekListener().onNext(120);
        // onPause saves that position under the film's URL.
        player.pause().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(120000L, repo.getPlayerPosition(url));
        player = Robolectric.buildActivity(VodPlayerActivity.class, started).setup();
        // A new activity from the same intent resumes at 120 s, shown as 02:00.
        assertEquals("02:00", ((TextView) player.get().findViewById(R.id.txtCurrentTime)).getText().toString());
        player.get().findViewById(R.id.btnSubtitles).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The subtitle button opens track selection as the activity's first fragment.
        assertTrue(player.get().getSupportFragmentManager().getFragments().get(0) instanceof app.menu.TrackSelectionFragment2);
    }

    @Test
    public void vodControlsHideTenSecondsAfterPauseAndAKeyShowsThemAgain() {
        Stream film = (Stream) repo.searchMovieStreams("Night Chase", -3, SortOrder.DEFAULT).get(0);
        // There is no index extra, so playback starts at entry 0.
        Intent intent = new Intent().putExtra("paths", new ArrayList<>(List.of(new Pair<>("Night Chase", film.channelUrl(user, host, "ts")))));
        VodPlayerActivity player = Robolectric.buildActivity(VodPlayerActivity.class, intent).setup().get();
        VodMediaController controls = player.findViewById(R.id.vodController);
        player.findViewById(R.id.btnPlay).performClick();
        // Eleven seconds of looper time pass, more than the ten-second hide delay.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        assertFalse(controls.isControlsVisible());
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // The key-up goes to onKeyUp, which shows the controls again.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controls.isControlsVisible());
    }
}
