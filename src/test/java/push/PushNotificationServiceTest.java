/*
 * Checks that a message published on the app's package-name topic reaches PushNotificationService
 * and is shown as a NotificationFragment. The test points app.baseUrl at a local StandIn server
 * and loads the config from it into ConfigHolder. It then registers a callback that builds the
 * dialog on the UI thread and publishes through the server's broker. Both waits share one
 * five-second deadline, and finally stops the server whatever the outcome.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.core.ConfigHolder;
import app.dialogs.NotificationFragment;
import com.brabetor.api.Api;
import com.innercircleltq2.ltq.R;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationServiceTest {
    @Test
    public void pushMessageOfARegisteredTopicShowsItsPopup() throws Exception {
        StandIn server = StandIn.start(0);
        try {
            System.setProperty("app.baseUrl", server.url());
            // blockingGet waits for the fetch, so the config is in ConfigHolder before the service
            // is created.
            ConfigHolder.INSTANCE.setConfig((com.brabetor.api.model.Config) new Api("YOUR_API_TOKEN").fetchConfig().blockingGet());
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            PushNotificationService service = new PushNotificationService(activity);
            service.register(activity.getPackageName(), message -> {
                // runOnUiThread posts the work when it is called off the main thread, so the
                // dialog appears only after the main looper is idled below.
                activity.runOnUiThread(() -> new NotificationFragment.Factory(activity.getSupportFragmentManager()).create(message).showDialog());
                return Unit.INSTANCE;
            });
            long until = System.currentTimeMillis() + 5000;
            String json = "{\"title\":\"Maintenance\",\"message\":\"Back at <b>noon</b>\",\"action\":\"\"}";
            while (server.broker().publish(activity.getPackageName(), json) == 0 && System.currentTimeMillis() < until) Thread.sleep(50);
            NotificationFragment dialog = null;
            while (dialog == null && System.currentTimeMillis() < until) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                if (activity.getSupportFragmentManager().getFragments().size() > 0) dialog = (NotificationFragment) activity.getSupportFragmentManager().getFragments().get(0);
            }
            assertTrue(dialog != null);
            assertEquals("Maintenance", ((TextView) dialog.requireView().findViewById(R.id.title)).getText().toString());
            // The message contains a b tag, and the expected text has the tag removed, so the
            // dialog must render the message as HTML rather than show raw markup.
            assertEquals("Back at noon", ((TextView) dialog.requireView().findViewById(R.id.message)).getText().toString());
            service.unregister(activity.getPackageName());
        } finally {
            server.stop();
        }
    }
}
