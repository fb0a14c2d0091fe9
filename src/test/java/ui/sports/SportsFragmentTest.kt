/*
 * Shows SportsFragment in HomeActivity after logging in to the server that
 * MultiScreenPlayerActivityTest.login returns. It then checks the fragment's lists and the player
 * that a click opens. laidOut measures and lays out the tree at exactly 1200 by 1600 so the
 * RecyclerViews bind their visible items. lists gathers every RecyclerView in tree order. The
 * first list must hold two categories, and the event lists after it one item each. Clicking the
 * first event card must start LivePlayerActivity for stream 3.
 */
package ui.sports

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brabetor.ltq.activity.HomeActivity
import com.brabetor.ltq.activity.MultiScreenPlayerActivityTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SportsFragmentTest {
    private fun laidOut(root: View): List<RecyclerView> {
        root.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1200, 1600)
        return lists(root)
    }

    /**
     * This is a pre-order walk: a view comes before its descendants and children come in index
     * order, so list positions follow the layout tree.
     */
    private fun lists(v: View): List<RecyclerView> =
        (if (v is RecyclerView) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun categoryShowsItsEventsByDateAndEnterPlaysTheEventsChannel() {
        val server = MultiScreenPlayerActivityTest.login()
        try {
            System.setProperty("app.baseUrl", server.url())
            val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            val fragment = SportsFragment.newInstance(1)
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            var lists = emptyList<RecyclerView>()
            val end = System.currentTimeMillis() + 5000
            // Polls every 20 ms for up to 5 s until at least two lists after the first have items,
            // laying the tree out again each time so newly loaded items get views.
            while (lists.drop(1).count { (it.adapter?.itemCount ?: 0) > 0 } < 2 && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
                lists = laidOut(fragment.requireView())
            }
            assertEquals(2, lists[0].adapter!!.itemCount)
            assertEquals(listOf(1, 1), lists.drop(1).map { it.adapter!!.itemCount })
            val card = lists[1].getChildAt(0)
            card.performClick()
            card.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals("com.brabetor.ltq.activity.LivePlayerActivity", started.component!!.className)
            assertEquals(3, started.getIntExtra("stream", -1))
        } finally {
            server.stop()
        }
    }
}
