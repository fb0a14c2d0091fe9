/*
 * Robolectric tests of several smaller screens: the app store and its APK download, the account
 * screen, home news, and the recordings list with its players. setUp starts a StandIn server,
 * points the app.baseUrl property at it, empties the default Realm and builds a plain
 * FragmentActivity; tearDown stops the server. Screens go into the content container through show.
 * settle then polls a condition while draining the main looper, and list, rows and texts pull the
 * RecyclerView, its laid-out rows and their text out of the view tree. Two tests also log in to a
 * separate panel and build a HomeActivity, stopping the panel in a finally block.
 */
package app.fragments

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.AppConstants
import app.core.playEpgProgram
import app.dialogs.NewsDetailFragment
import com.brabetor.api.XApi
import com.brabetor.ltq.activity.HomeActivity
import com.brabetor.ltq.StartHomeTest
import com.brabetor.ltq.activity.MultiScreenPlayerActivityTest
import com.innercircleltq2.ltq.R
import com.brabetor.core.common.AppStore
import com.brabetor.core.data.Epg
import com.brabetor.core.data.LoginResponse
import com.brabetor.core.data.ServerInfo
import com.brabetor.core.data.UserInfo
import com.welbera.recording.db.RecDatabase
import com.welbera.recording.db.Recording
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MiscScreensTest {
    private lateinit var server: StandIn
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        server = StandIn.start(0)
        System.setProperty("app.baseUrl", server.url())
        // Deleting the default Realm gives each test an empty one.
        Realm.deleteRealm(Realm.getDefaultConfiguration())
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    private fun show(fragment: Fragment): View {
        // commitNow runs the transaction at once, so requireView has a view to return.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    private fun settle(until: () -> Boolean) {
        // Waits at most 5 s, waking every 20 ms to drain the main looper. On timeout it returns
        // without failing and leaves the check to the asserts.
        val end = System.currentTimeMillis() + 5000
        while (!until() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Depth-first: the first RecyclerView in child order, or null.
     */
    private fun list(root: View): RecyclerView? = root as? RecyclerView
        ?: (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    private fun rows(list: RecyclerView): List<View> {
        // Exact specs of 1200 by 800 force a real layout, so the list creates row views for its
        // visible items.
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1200, 800)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Depth-first text of every TextView below the view, in child order; other leaves add nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    @Test
    fun appStoreListsTheServersAppsAndInstallDownloadsTheAppsApkForTheInstaller() {
        val panel = MultiScreenPlayerActivityTest.login()
        StartHomeTest.newFilesFolder()
        try {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            val fragment = AppStoreFragment()
            home.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            val list = list(fragment.requireView())!!
            settle { (list.adapter?.itemCount ?: 0) > 0 }
            // The server lists two apps; the second row opens the install prompt.
            assertEquals(2, list.adapter!!.itemCount)
            rows(list)[1].performClick()
            settle { home.supportFragmentManager.fragments.any { it is DialogFragment } }
            val dialog = (home.supportFragmentManager.fragments.first { it is DialogFragment } as DialogFragment).requireDialog() as AlertDialog
            assertTrue(texts(dialog.window!!.decorView).contains("Install Speed Test"))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            var install: Intent? = null
            // nextStartedActivity hands out each started intent once, so the last non-null one is
            // kept while waiting for the installer intent with the APK MIME type.
            settle { install = shadowOf(home).nextStartedActivity ?: install; install?.type == "application/vnd.android.package-archive" }
            assertEquals("application/vnd.android.package-archive", install!!.type)
            val apk = File(home.filesDir, install!!.data!!.lastPathSegment!!)
            // The file named by the install URI's last segment, in filesDir, must match the
            // server's APK byte for byte.
            assertTrue(apk.readBytes().contentEquals(File("stubs/server/data/files/speed.apk").readBytes()))
        } finally {
            // The panel is stopped even on failure, so it does not outlive the test.
            panel.stop()
        }
    }

    @Test
    fun accountScreenShowsTheLoggedInAccount() {
        val login = XApi(server.url(), "demo", "demo").fetchLogin().blockingGet() as LoginResponse
        // The screen shows the saved user info, including the username and the account status.
        AppStore.INSTANCE.saveUserInfo(login.userInfo)
        val shown = texts(show(ProfileFragment()))
        assertTrue(shown.containsAll(listOf("demo", "Active", "January 01, 2100")))
    }

    @Test
    fun homeNewsItemOpensInItsDetailAndWatchesItsChannel() {
        val panel = MultiScreenPlayerActivityTest.login()
        try {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            val fragment = HomeFragment()
            home.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            val news = fragment.requireView() as ViewGroup
            // The home fragment's root children are the news items, which arrive asynchronously.
            settle { news.childCount > 0 }
            assertEquals(listOf("New sports channels", "Maintenance"), texts(news))
            news.getChildAt(0).performClick()
            settle { home.supportFragmentManager.fragments.any { it is NewsDetailFragment } }
            val detail = home.supportFragmentManager.fragments.first { it is NewsDetailFragment } as DialogFragment
            assertTrue(texts(detail.requireView()).contains("Sport One and Sport Two are now in your list."))
            detail.requireView().findViewById<View>(R.id.btnWatchNow)!!.performClick()
            val started = shadowOf(home).nextStartedActivity
            assertEquals("com.brabetor.ltq.activity.LivePlayerActivity", started.component!!.className)
            // Watch Now starts the live player on the news item's channel, stream 3.
            assertEquals(3, started.getIntExtra("stream", -1))
        } finally {
            panel.stop()
        }
    }

    @Test
    fun recordingsAreListedPlayedAndDeleted() {
        // A real temporary file, so the test can see that deleting the recording removes it.
        val file = File.createTempFile("rec", ".ts").apply { writeText("ts") }
        val recording = Recording(3, "Match", "http://localhost/3.ts", file.path, 60, 1000, Recording.STATUS_COMPLETED)
        // The insert runs on the IO dispatcher, blocking the test until it is done.
        runBlocking(Dispatchers.IO) { RecDatabase.getDatabase(activity).recordingDao().insert(recording) }
        val list = list(show(RecordingsFragment()))!!
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        val row = rows(list)[0]
        // Empty texts are dropped, leaving the recording's title.
        assertEquals(listOf("Match"), texts(row).filter { it.isNotEmpty() })
        row.performClick()
        row.performClick()
        // The clicks start VodPlayerActivity for the recording.
        assertEquals("com.brabetor.ltq.activity.VodPlayerActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        row.performLongClick()
        val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        // Menu item 2 deletes: the row goes, and so does the file.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(2))
        settle { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        assertFalse(file.exists())
    }

    @Test
    fun recordingOpensWithAnInstalledPlayerThroughTheFileProvider() {
        StartHomeTest.newFilesFolder()
        val file = File(AppConstants.instance.recordingsDir, "News/Evening News/2026-12-14.ts").apply { parentFile!!.mkdirs(); writeText("ts") }
        runBlocking(Dispatchers.IO) { RecDatabase.getDatabase(activity).recordingDao().insert(Recording(4, "Evening News", "http://localhost/1.ts", file.path, 60, 1000, Recording.STATUS_COMPLETED)) }
        // Installing the package lets the recording open in that player instead of the built-in
        // one.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "org.videolan.vlc" })
        val list = list(show(RecordingsFragment()))!!
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        rows(list)[0].performLongClick()
        val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        // Item 1 of the first menu item's submenu picks the installed player.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(0).subMenu!!.getItem(1))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("org.videolan.vlc", started.`package`)
        // The file goes out as a content URI from the app's file provider, with the spaces in its
        // path escaped.
        assertEquals("content://com.innercircleltq2.ltq.provider/external/Recordings/News/Evening%20News/2026-12-14.ts", started.dataString)
        // the guide's programme recorded to that file opens the same way
        playEpgProgram(Epg(recordingPath = file.path), activity, "VLC", UserInfo(), ServerInfo(), false)
        // Empty user and server info are enough here: with a recording file present,
        // playEpgProgram never builds the catch-up URL.
        assertEquals(started.dataString, shadowOf(activity).nextStartedActivity.dataString)
    }
}
