package com.welbera.recording

import android.app.Application
import com.welbera.recording.db.RecDatabase
import com.welbera.recording.db.Recording
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordingRepositoryTest {
    @Test
    fun insertListDelete() = runBlocking(Dispatchers.IO) {
        val context = RuntimeEnvironment.getApplication()
        val file = File.createTempFile("rec", ".ts").apply { writeText("ts") }
        val recording = Recording(7, "News", "http://localhost/7.ts", file.path, 60, 1000, Recording.STATUS_COMPLETED)
        RecDatabase.getDatabase(context).recordingDao().insert(recording)
        val repository = RecordingRepository(context)
        assertEquals(listOf(recording), repository.blockingAll())
        repository.delete(repository.get(7)!!)
        assertTrue(repository.blockingAll().isEmpty())
        assertFalse(file.exists())
    }
}
