/*
 * Tests the parental PIN dialogs, parental category locking and the stream format dialog, checking
 * each result through AppSettings or ContentRepository the way the player screens would. Before
 * each test the default Realm is deleted and a new FragmentActivity is built. With the looper
 * PAUSED, show idles it after adding a fragment or dialog, and waitFor polls for work that
 * finishes later. waitFor is public and static so other test classes can reuse it.
 */
package app.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog2.ContentRepository;
import app.core.AppSettings;
import app.dialogs.PasswordDialog;
import app.dialogs.PasswordSetupDialog;
import app.dialogs.QualityDialog;

import com.brabetor.core.data.Category;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.Stream;
import com.brabetor.core.data.UserInfo;
import com.innercircleltq2.ltq.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsTest {
    private FragmentActivity activity;
    private AppSettings settings;

    @Before
    public void setUp() {
        // Removes categories written by earlier tests, so the list starts with only what a test
        // inserts.
        Realm.deleteRealm(Realm.getDefaultConfiguration());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        settings = new AppSettings(activity);
    }

    /** Lets the main looper's clock and background work run until done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times. Each step advances the looper clock by 20 ms and sleeps 20 ms of
        // real time for background threads, so the wait is about 5 seconds of each at most. The
        // condition is checked once more afterwards, so a timeout fails the test.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private View show(Fragment f) {
        // A DialogFragment is shown through the fragment manager so it gets its own dialog window;
        // any other fragment goes into the content view.
        if (f instanceof DialogFragment) ((DialogFragment) f).show(activity.getSupportFragmentManager(), null);
        else activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return f.requireView();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void parentalPinIsSetAndAWrongPinIsRefused() {
        // The callback ignores its argument and returns Unit, as a Kotlin function type requires
        // when it is written in Java.
        View setup = show(PasswordSetupDialog.FACTORY.newInstance(unit -> Unit.INSTANCE));
        type(setup, R.id.etPassword, "1234");
        type(setup, R.id.etConfirm, "1234");
        // Saving two matching entries is expected to store the PIN.
        setup.findViewById(R.id.btnSave).performClick();
        assertTrue(settings.isParentalPinSet());
        boolean[] passed = {false};
        // passed records whether the check dialog calls back; the one-element array lets the
        // lambda change it.
        View check = show(PasswordDialog.FACTORY.newInstance(unit -> {
            passed[0] = true;
            return Unit.INSTANCE;
        }));
        type(check, R.id.etPassword, "0000");
        check.findViewById(R.id.btnSave).performClick();
        assertFalse(passed[0]);
        // A wrong PIN leaves passed false and puts this error on the field instead.
        assertEquals("Please enter valid password", ((EditText) check.findViewById(R.id.etPassword)).getError().toString());
        type(check, R.id.etPassword, "1234");
        check.findViewById(R.id.btnSave).performClick();
        assertTrue(passed[0]);
    }

    @Test
    public void aLockedCategoryIsHiddenWhereThePlayerListsCategories() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        // Two live categories are written directly, so the parental list has exactly two rows to
        // wait for.
        realm.executeTransaction(r -> {
            r.insertOrUpdate(new Category(1, "News", 0, false, "live", 1));
            r.insertOrUpdate(new Category(2, "Late Night", 0, false, "live", 2));
        });
        // The PIN is set first because the category query below passes isParentalPinSet as its
        // parental flag.
        settings.setParentalPin("1234");
        ParentalCategoriesFragment fragment = ParentalCategoriesFragment.Companion.newInstance(ParentalCategoriesFragment.Companion.getModeDefault());
        RecyclerView list = show(fragment).findViewById(R.id.categoriesRecycler);
        waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(1);
        // A long press on the second row is expected to lock its category, which shows as the
        // row's icon becoming visible.
        row.findViewById(R.id.container).performLongClick();
        waitFor(() -> row.findViewById(R.id.icon).getVisibility() == View.VISIBLE);
        // as LivePlayerActivity.updateCategories asks for them
        List<String> shown = new ArrayList<>();
        // With the parental flag taken from settings, the query is expected to return only News
        // and leave out the category that was just locked.
        for (Object c : ContentRepository.getLiveCategoriesDefault(ContentRepository.INSTANCE, false, false, settings.isParentalPinSet(), false, 11, null)) {
            shown.add(((Category) c).getCategoryName());
        }
        assertEquals(List.of("News"), shown);
        // Closes the instance opened for the inserts, since the next test's deleteRealm needs
        // every instance closed.
        realm.close();
    }

    @Test
    public void theStreamFormatChosenGoesIntoTheStreamUrl() {
        View dialog = show(QualityDialog.factory.newInstance(unit -> Unit.INSTANCE));
        // Choosing HLS and saving is expected to make getStreamFormat return a format whose URL
        // ends in .m3u8.
        dialog.findViewById(R.id.rbHls).performClick();
        dialog.findViewById(R.id.btnSave).performClick();
        Stream stream = new Stream();
        stream.setStreamId(7);
        stream.setStreamType("live");
        // as LivePlayerActivity.playStream builds the player's URL
        String url = stream.channelUrl(new UserInfo(), new ServerInfo(), settings.getStreamFormat());
        // The URL is used as the assert message, so a failure shows what was built.
        assertTrue(url, url.endsWith("/7.m3u8"));
    }
}
