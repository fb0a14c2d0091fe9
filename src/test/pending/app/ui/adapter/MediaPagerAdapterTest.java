package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import config.PlayerConfig;
import dev.sajidali.onplayer.core.Player;
import kotlin.Unit;
import player.PlayerController;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaPagerAdapterTest {
    private FragmentActivity activity;

    private List<View> rows(MediaPagerAdapter adapter, int tab, int count) throws Exception {
        Fragment page = adapter.createFragment(tab);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
        RecyclerView list = null;
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < 100 && rows.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list = find(page.getView(), RecyclerView.class);
            list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 800, 800);
            rows.clear();
            for (int c = 0; c < list.getChildCount(); c++) rows.add(list.getChildAt(c));
        }
        return rows;
    }

    private static String text(View row) {
        return find(row, TextView.class).getText().toString();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void subtitleTabListsSubtitlesAndAudioTabSelectsAudio() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("X-Audio-Tracks", "a1:en,a2:fr");
            exchange.getResponseHeaders().add("X-Subtitle-Tracks", "s1:de");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayerController player = new PlayerController(activity);
        List<Object> states = new ArrayList<>();
        player.setOnStateChanged(s -> { states.add(s); return Unit.INSTANCE; });
        PlayerConfig config = new PlayerConfig(null, false, 0, null, false, 0L, false, 0L, false, 0.0F, 1023, null);
        config.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/live/u/p/1.ts");
        player.load(config);
        for (int i = 0; i < 100 && !states.contains(Player.State.PLAYING); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        List<Object> picked = new ArrayList<>();
        MediaPagerAdapter adapter = new MediaPagerAdapter(activity.getSupportFragmentManager(), player, activity.getLifecycle(), option -> { picked.add(option); return Unit.INSTANCE; });

        List<View> subtitles = rows(adapter, 0, 2);
        assertEquals(List.of("Disable", "German"), List.of(text(subtitles.get(0)), text(subtitles.get(1))));
        List<View> audio = rows(adapter, 1, 3);
        assertEquals("French", text(audio.get(2)));
        audio.get(2).performClick();
        assertEquals("a2", player.getSelectedAudioTrackId());
        assertEquals(1, picked.size());
    }
}
