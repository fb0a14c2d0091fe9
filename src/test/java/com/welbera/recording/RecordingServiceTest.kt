package com.welbera.recording

import android.app.Application
import android.content.Intent
import com.sun.net.httpserver.HttpServer
import com.brabetor.core.data.Epg
import com.welbera.recording.db.RecDatabase
import io.realm.Realm
import com.welbera.recording.db.Recording
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordingServiceTest {
    // An endless live stream: 188-byte packets every 10 ms until the client goes away.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/live/1.ts") { exchange ->
            exchange.sendResponseHeaders(200, 0)
            runCatching { while (true) { exchange.responseBody.write(ByteArray(188)); exchange.responseBody.flush(); Thread.sleep(10) } }
            exchange.close()
        }
        executor = java.util.concurrent.Executors.newCachedThreadPool()
        start()
    }
    private val file = File.createTempFile("rec", ".ts")
    init {
        Realm.init(RuntimeEnvironment.getApplication())
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { realm.copyToRealmOrUpdate(Epg(5, "Live")) } }
    }

    private val dao = RecDatabase.getDatabase(RuntimeEnvironment.getApplication()).recordingDao()

    @After
    fun tearDown() {
        service.destroy()
        server.stop(0)
    }

    private val service = Robolectric.buildService(RecordingService::class.java).create()

    private fun send(action: String) = Intent("com.welbera.recording.$action").putExtra("id", 5)

    private fun start(intent: Intent) = service.withIntent(intent).startCommand(0, 1)

    private fun schedule(duration: Long) = start(
        send("ACTION_SCHEDULE").putExtra("title", "Live").putExtra("url", "http://127.0.0.1:${server.address.port}/live/1.ts")
            .putExtra("path", file.path).putExtra("duration", duration).putExtra("start", System.currentTimeMillis())
    )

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
        assertEquals(5, Realm.getDefaultInstance().use { it.where(Epg::class.java).equalTo("id", 5).findFirst()!!.jobId })
        assertTrue(System.currentTimeMillis() - started in 500..5000)
        val size = file.length()
        assertTrue(size > 0)
        Thread.sleep(300)
        assertEquals(size, file.length())
    }

    @Test
    fun stopEndsRunningRecording() {
        schedule(600)
        awaitStatus(Recording.STATUS_RUNNING)
        Thread.sleep(300)
        start(send("ACTION_STOP").putExtra("delete", false))
        awaitStatus(Recording.STATUS_COMPLETED)
        assertTrue(file.length() > 0)
    }
}
