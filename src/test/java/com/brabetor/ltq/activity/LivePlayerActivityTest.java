/*
 * Robolectric tests of LivePlayerActivity against an account synced by
 * MultiScreenPlayerActivityTest.login, covering playback of a channel, zapping with keys and
 * buttons, picking from the channel list by category, a failing stream, and the track selector.
 * open launches the activity with a stream id and idles so playback and the EPG line can settle,
 * and key sends key-up events straight to onKeyUp. RecyclerViews are measured and laid out by hand
 * at 800 by 800 px so their rows are bound and can be clicked. Each test stops its own server at
 * the end.
 */
package com.brabetor.ltq.activity;

import static com.brabetor.ltq.activity.MultiScreenPlayerActivityTest.idle;
import static com.brabetor.ltq.activity.MultiScreenPlayerActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.brabetor.core.common.EpgUrlTemplate;
import com.innercircleltq2.ltq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.catalog2.ContentRepository;
import dev.sajidali.onplayer.core.Player;
import server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerActivityTest {
    /**
     * stream is the channel's stream id; idle(30) is about 600 ms of looper passes.
     */
    private static LivePlayerActivity open(int stream) throws Exception {
        LivePlayerActivity activity = Robolectric.buildActivity(LivePlayerActivity.class,
                new Intent().putExtra("stream", stream)).setup().get();
        idle(30);
        return activity;
    }

    private static String text(LivePlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void key(LivePlayerActivity activity, int code) throws Exception {
        activity.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
        idle(30);
    }

    @Test
    public void channelPlaysAndZappingOrCategoryChangeShowsTheNewChannel() throws Exception {
        StandIn server = login();
        ContentRepository repo = ContentRepository.INSTANCE;
        // The EPG is loaded first, so the Now line has a current programme for each channel; its
        // URL is the template filled with the server URL, user and password.
        repo.createEpgObservable(String.format(EpgUrlTemplate.INSTANCE.getUrlFormat(), server.url(), "demo", "demo")).blockingSubscribe();
        LivePlayerActivity activity = open(1);
        assertTrue(LivePlayerActivity.access$getPlayerController(activity).isPlaying());
        assertEquals("0001 - World News 24", text(activity, R.id.txtTitle));
        assertEquals("Now: " + repo.getCurrentEpg("news24.tv").getTitle(), text(activity, R.id.txtCurrentProgram));

        // DPAD_UP steps to the next channel number and DPAD_DOWN back; btnNext and btnPrevious do
        // the same below.
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("0002 - Business Today", text(activity, R.id.txtTitle));
        assertEquals("Now: " + repo.getCurrentEpg("business.tv").getTitle(), text(activity, R.id.txtCurrentProgram));
        assertTrue(LivePlayerActivity.access$getPlayerController(activity).isPlaying());
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("0001 - World News 24", text(activity, R.id.txtTitle));
        activity.findViewById(R.id.btnNext).performClick();
        idle(30);
        assertEquals("0002 - Business Today", text(activity, R.id.txtTitle));
        activity.findViewById(R.id.btnPrevious).performClick();
        idle(30);
        assertEquals("0001 - World News 24", text(activity, R.id.txtTitle));

        // Three DPAD_RIGHT presses move the open list's category to Sports.
        LivePlayerActivity.access$openChannelList(activity);
        for (int i = 0; i < 3; i++) key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("Sports", text(activity, R.id.categoryTitle));
        RecyclerView channels = activity.findViewById(R.id.channelList);
        // The list has no size in the test window until it is measured, so it would bind no rows;
        // 800 px square is room for all of Sports.
        channels.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        channels.layout(0, 0, 800, 800);
        // The last bound row of Sports is channel 0004.
        View row = channels.getChildAt(channels.getChildCount() - 1);
        row.performClick();
        idle(30);
        assertEquals("0004 - Sport Two", text(activity, R.id.txtTitle));
        assertTrue(LivePlayerActivity.access$getPlayerController(activity).isPlaying());
        server.stop();
    }

    @Test
    public void failingChannelShowsTheError() throws Exception {
        StandIn server = login();
        // The server fails stream 6, so the activity shows a toast and does not play.
        LivePlayerActivity activity = open(6);
        assertTrue(((TextView) ShadowToast.getLatestToast().getView()).getText().toString().contains("Stream currently not available"));
        assertTrue(!LivePlayerActivity.access$getPlayerController(activity).isPlaying());
        server.stop();
    }

    /**
     * ViewPager2 keeps its pages in an inner RecyclerView at child 0; the tab's page is found by
     * adapter position and its track list laid out so its rows can be read.
     */
    private static RecyclerView page(ViewPager2 pager, int tab) throws Exception {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        ViewGroup page = (ViewGroup) pages.findViewHolderForAdapterPosition(tab).itemView;
        RecyclerView list = page.findViewById(R.id.recyclerSubtitleTracks);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        return list;
    }

    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void trackSelectorListsTheStreamTracksUnderTheirTabsAndSelectsOne() throws Exception {
        StandIn server = login();
        LivePlayerActivity activity = open(1);
        activity.findViewById(R.id.btnSubtitleList).performClick();
        idle(20);
        View dialog = activity.getSupportFragmentManager().getFragments().get(0).requireView();
        TabLayout tabs = dialog.findViewById(R.id.tab_layout);
        ViewPager2 pager = dialog.findViewById(R.id.viewPager);
        assertEquals("Subtitle", tabs.getTabAt(0).getText());
        RecyclerView subtitles = page(pager, 0);
        // Two rows under Subtitle, with English second.
        assertEquals(2, subtitles.getChildCount());
        assertEquals("English", row(subtitles, 1));
        // Selecting the tab makes the pager create the audio page before it is looked up.
        tabs.getTabAt(1).select();
        idle(20);
        RecyclerView audio = page(pager, 1);
        // The audio tab's third row is French, and clicking it selects audio track a2.
        assertEquals("French", row(audio, 2));
        audio.getChildAt(2).performClick();
        assertEquals("a2", LivePlayerActivity.access$getPlayerController(activity).getSelectedAudioTrackId());
        server.stop();
    }
}
