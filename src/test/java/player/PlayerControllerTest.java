/*
 * Runs PlayerController and VodPlayerActivity under Robolectric against a StandIn server that is
 * started before each test and stopped after it. The play helper loads one URL into a new
 * controller. It records the states and errors the controller reports and pumps the main looper
 * until two states arrive. Each case then checks for PREPARING followed by PLAYING, or PREPARING
 * followed by ERROR.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.brabetor.ltq.activity.VodPlayerActivity;
import com.innercircleltq2.ltq.R;
import config.PlayerConfig;
import dev.sajidali.onplayer.core.Player;
import kotlin.Pair;
import kotlin.Unit;
import server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class PlayerControllerTest {
    private StandIn server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns whatever states were recorded when two had arrived or the wait ran out; errors are
     * appended to the caller's list, which this helper never clears.
     */
    private List<Player.State> play(String url, List<Object> errors) throws Exception {
        List<Player.State> states = new ArrayList<>();
        PlayerController controller = new PlayerController(RuntimeEnvironment.getApplication());
        controller.setOnStateChanged(s -> { states.add((Player.State) s); return Unit.INSTANCE; });
        controller.setOnError(e -> { errors.add(e); return Unit.INSTANCE; });
        // Mask 1023 has bits 1 through 512 set, so this constructor drops every argument passed
        // and takes its defaults: empty url, autoplay on, 2000 ms buffer, 10000 ms timeout, no
        // retry and volume 100. Only the url set next differs between calls.
        PlayerConfig config = new PlayerConfig(null, false, 0, null, false, 0L, false, 0L, false, 0.0F, 1023, null);
        config.setUrl(url);
        controller.load(config);
        Player.DefaultImpls.play$default(controller, 0L, 1, null);
        // The loop runs at most 100 rounds of 50 ms, about 5 s; idling the main looper delivers
        // the callbacks posted there.
        for (int i = 0; i < 100 && states.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return states;
    }

    @Test
    public void servedStreamPlaysAndFailingStreamReportsError() throws Exception {
        List<Object> errors = new ArrayList<>();
        String base = server.url() + "live/demo/demo/";
        assertEquals(List.of(Player.State.PREPARING, Player.State.PLAYING), play(base + "1.ts", errors));
        assertEquals(0, errors.size());
        // The errors list carries over from the first call, so a count of 1 means only the 99.ts
        // load reported an error.
        assertEquals(List.of(Player.State.PREPARING, Player.State.ERROR), play(base + "99.ts", errors));
        assertEquals(1, errors.size());
    }

    @Test
    public void recordingPlaysInVodPlayerAndMissingFileReportsError() throws Exception {
        File file = File.createTempFile("rec", ".ts");
        Files.write(file.toPath(), new byte[188]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodPlayerActivity.class)
                .putExtra("type", 2).putExtra("paths", new ArrayList<>(List.of(new Pair<>("Live", file.getPath()))));
        TextView time = Robolectric.buildActivity(VodPlayerActivity.class, intent).setup().get().findViewById(R.id.txtCurrentTime);
        // The loop runs up to 30 rounds, each sleeping 100 ms and advancing the main looper's
        // clock by 100 ms so timed UI updates run; a time other than 00:00 shows that playback
        // advanced.
        for (int i = 0; i < 30 && time.getText().toString().equals("00:00"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotEquals("00:00", time.getText().toString());
        List<Object> errors = new ArrayList<>();
        // No file exists at this path, so loading it must end in ERROR.
        assertEquals(List.of(Player.State.PREPARING, Player.State.ERROR), play(file.getPath() + ".gone", errors));
    }
}
