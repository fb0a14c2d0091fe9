/*
 * Tests RecordingService through start commands carrying com.welbera.recording actions for
 * recording id 5: a live recording runs for its duration and then stops writing, ACTION_STOP ends
 * a running recording or removes a scheduled one, a recording set up from the EPG guide lands in
 * the folder chosen in settings, and RecordingRepository deletes a file along with its row. Each
 * test gets a new StandIn server, temp file and service. setUp empties Realm and stores Epg 5, and
 * tearDown destroys the service and stops the server. Progress is seen only through the
 * RecDatabase DAO, which awaitStatus polls.
 */
package com.welbera.recording

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.category.RecordingPathFragment
import app.core.AppConstants
import app.epg.ui.EpgFragment
import com.brabetor.core.common.AppStore
import com.brabetor.core.data.Epg
import com.brabetor.core.data.ServerInfo
import com.brabetor.core.data.Stream
import com.brabetor.core.data.UserInfo
import com.innercircleltq2.ltq.R
import com.welbera.recording.db.RecDatabase
import io.realm.Realm
import com.welbera.recording.db.Recording
import java.io.File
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandIn

@RunWith(RobolectricTestRunner::class)
class RecordingServiceTest {
    // The stand-in panel, whose live channels run on until the client goes away.
    private val server = StandIn.start(0)
    /**
     * Target path for recordings; its size is checked after completion.
     */
    private val file = File.createTempFile("rec", ".ts")

    private val dao = RecDatabase.getDatabase(RuntimeEnvironment.getApplication()).recordingDao()

    @Before
    fun setUp() {
        Realm.deleteRealm(Realm.getDefaultConfiguration())
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { realm.copyToRealmOrUpdate(Epg(5, "Live")) } }
    }

    @After
    fun tearDown() {
        service.destroy()
        server.stop()
    }

    /**
     * Kotlin runs property initializers in declaration order, so the service is created with the
     * test instance, before setUp and tearDown use it.
     */
    private val service = Robolectric.buildService(RecordingService::class.java).create()

    /**
     * Every command carries id 5, the Epg stored in setUp.
     */
    private fun send(action: String) = Intent("com.welbera.recording.$action").putExtra("id", 5)

    /**
     * Delivers the intent with flags 0 and start id 1.
     */
    private fun start(intent: Intent) = service.withIntent(intent).startCommand(0, 1)

    /**
     * startAt defaults to now, so the recording begins at once; recordsStreamForDuration expects a
     * duration of 1 to complete 500 to 5000 ms after it is seen running.
     */
    private fun schedule(duration: Long, startAt: Long = System.currentTimeMillis()) = start(
        send("ACTION_SCHEDULE").putExtra("title", "Live").putExtra("url", "${server.url()}live/demo/demo/1.ts")
            .putExtra("path", file.path).putExtra("duration", duration).putExtra("start", startAt)
    )

    /**
     * Polls up to 100 times, 100 ms apart (about 10 s), returning the row once its status matches
     * and failing otherwise; a missing row or a refused read just counts as not yet.
     */
    private fun awaitStatus(status: String): Recording {
        repeat(100) {
            // a read while the service's connection commits is refused (busy): read again
            val recording = runCatching { runBlocking(Dispatchers.IO) { dao.get(5) } }.getOrNull()
            if (recording?.status == status) return recording
            Thread.sleep(100)
        }
        throw AssertionError("no $status recording")
    }

    @Test
    fun recordsStreamForDuration() {
        schedule(1)
        awaitStatus(Recording.STATUS_RUNNING)
        val started = System.currentTimeMillis()
        assertEquals(file.path, awaitStatus(Recording.STATUS_COMPLETED).path)
        // Completion also writes the job id and recording path back onto Epg 5 in Realm.
        assertEquals(5 to file.path, Realm.getDefaultInstance().use { it.where(Epg::class.java).equalTo("id", 5).findFirst()!!.run { jobId to recordingPath } })
        assertTrue(System.currentTimeMillis() - started in 500..5000)
        val size = file.length()
        assertTrue(size > 0)
        // The size must not change over the next 300 ms, which shows writing has stopped.
        Thread.sleep(300)
        assertEquals(size, file.length())
    }

    @Test
    fun stopEndsRunningRecording() {
        schedule(600)
        awaitStatus(Recording.STATUS_RUNNING)
        Thread.sleep(300)
        // Still running after 300 ms, so the 600 duration has not ended it early.
        awaitStatus(Recording.STATUS_RUNNING) // the live channel runs on
        start(send("ACTION_STOP").putExtra("delete", false))
        awaitStatus(Recording.STATUS_COMPLETED)
        val size = file.length()
        assertTrue(size > 0)
        Thread.sleep(300)
        assertEquals(size, file.length())
    }

    @Test
    fun stopRemovesScheduledRecording() {
        // Starting 60 s from now keeps it SCHEDULED, so the stop removes the row instead of ending
        // a recording.
        schedule(60, System.currentTimeMillis() + 60_000)
        awaitStatus(Recording.STATUS_SCHEDULED)
        start(send("ACTION_STOP"))
        repeat(100) {
            // Passes only when the read succeeds and finds no row; a refused read is retried like
            // a row that is still there.
            if (runCatching { runBlocking(Dispatchers.IO) { dao.get(5) } }.let { it.isSuccess && it.getOrNull() == null }) return
            Thread.sleep(100)
        }
        throw AssertionError("the cancelled recording is kept")
    }

    @Test
    fun recordsIntoTheFolderChosenInSettings() {
        // The folder the picker should list and the recording must end up in.
        val chosen = File(AppConstants.instance.recordingsDir, "Shows").apply { mkdirs() }
        // User and server info let the guide build a stream URL for this server.
        AppStore.INSTANCE.saveUserInfo(UserInfo("", "demo", "demo", "", 1, "Active", 0L, 0, 0, 0L, 1, false))
        AppStore.INSTANCE.saveServerInfo(ServerInfo("localhost", "${server.port()}", "", "http", 0L, "UTC", ""))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val settings = RecordingPathFragment()
        val guide = EpgFragment()
        // The guide is added without a container; only its scheduleProgramRecording is used.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).add(guide, null).commitNow()
        settings.requireView().requireViewById<View>(R.id.btnChangePath).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = settings.childFragmentManager.fragments[0].requireView()
        // The first listed folder is picked, and the next assertion shows it is Shows.
        dialog.requireViewById<RecyclerView>(R.id.recyclerFiles).getChildAt(0).performClick()
        dialog.requireViewById<View>(R.id.btnSelect).performClick()
        assertEquals(chosen.path, settings.requireView().requireViewById<TextView>(R.id.txtCurrentPath).text)
        val now = System.currentTimeMillis()
        // Schedules a programme running from now to 2.5 s later through the guide, which starts
        // the service with the chosen folder.
        guide.scheduleProgramRecording(Stream().apply { streamId = 5; streamType = "live"; name = "News" }, Epg(5, "Live", startTimestamp = now, stopTimestamp = now + 2500))
        // Robolectric records the started service intent without running it, so it is replayed on
        // this test's service.
        start(shadowOf(activity.application).nextStartedService)
        // The trailing "/" requires the file to lie inside Shows, not in a sibling folder whose
        // name merely begins the same way.
        assertTrue(File(awaitStatus(Recording.STATUS_COMPLETED).path).run { length() > 0 && path.startsWith(chosen.path + "/") })
    }

    @Test
    fun repositoryListsAndDeletesFileAndRow() = runBlocking(Dispatchers.IO) {
        val recording = Recording(5, "Live", "http://localhost/5.ts", file.apply { writeText("ts") }.path, 60, 1000, Recording.STATUS_COMPLETED)
        dao.insert(recording)
        val repository = RecordingRepository(RuntimeEnvironment.getApplication())
        // Gives Epg 5 job id 5 so the delete can be seen resetting it to -1.
        repository.setJobId(5, 5)
        assertEquals(listOf(recording), repository.blockingAll())
        repository.delete(repository.get(5)!!)
        assertTrue(repository.blockingAll().isEmpty())
        assertFalse(file.exists())
        assertEquals(-1, Realm.getDefaultInstance().use { it.where(Epg::class.java).equalTo("id", 5).findFirst()!!.jobId })
    }
}
