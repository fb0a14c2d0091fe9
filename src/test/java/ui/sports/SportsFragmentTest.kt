package ui.sports

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.ContentRepository
import app.core2.Migration
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.brabetor.api.XApi
import com.brabetor.core.common.AppStore
import com.brabetor.core.data.LoginResponse
import com.brabetor.ltq.activity.HomeActivity
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SportsFragmentTest {
    private fun laidOut(root: View): List<RecyclerView> {
        root.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1200, 1600)
        return lists(root)
    }

    private fun lists(v: View): List<RecyclerView> =
        (if (v is RecyclerView) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun categoryShowsItsEventsByDateAndEnterPlaysTheEventsChannel() {
        val server = StandIn.start(0)
        try {
            System.setProperty("app.baseUrl", server.url())
            Realm.init(RuntimeEnvironment.getApplication())
            Realm.setDefaultConfiguration(RealmConfiguration.Builder().schemaVersion(10L).migration(Migration()).build())
            Realm.deleteRealm(Realm.getDefaultConfiguration()!!)
            AppStore.INSTANCE.initPreferences(RuntimeEnvironment.getApplication())
            val login = XApi(server.url(), "demo", "demo").fetchLogin().blockingGet() as LoginResponse
            AppStore.INSTANCE.saveUserInfo(login.userInfo)
            AppStore.INSTANCE.saveServerInfo(login.serverInfo)
            Bugsnag.start(RuntimeEnvironment.getApplication(), Configuration("0123456789abcdef0123456789abcdef").apply { enabledReleaseStages = setOf("production"); releaseStage = "test" })
            ContentRepository.INSTANCE.initialize(XApi(server.url(), "demo", "demo"))
            ContentRepository.INSTANCE.syncSingle.blockingGet()
            val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            val fragment = SportsFragment.newInstance(1)
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            var lists = emptyList<RecyclerView>()
            val end = System.currentTimeMillis() + 5000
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
