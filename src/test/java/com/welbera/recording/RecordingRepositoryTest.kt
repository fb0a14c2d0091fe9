package com.welbera.recording

import android.app.Application
import com.brabetor.core.data.Epg
import com.welbera.recording.db.RecDatabase
import com.welbera.recording.db.Recording
import io.realm.Realm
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
        Realm.init(context)
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { realm.copyToRealmOrUpdate(Epg(7, "News", jobId = 7)) } }
        val file = File.createTempFile("rec", ".ts").apply { writeText("ts") }
        val recording = Recording(7, "News", "http://localhost/7.ts", file.path, 60, 1000, Recording.STATUS_COMPLETED)
        RecDatabase.getDatabase(context).recordingDao().insert(recording)
        val repository = RecordingRepository(context)
        assertEquals(listOf(recording), repository.blockingAll())
        repository.delete(repository.get(7)!!)
        assertTrue(repository.blockingAll().isEmpty())
        assertFalse(file.exists())
        assertEquals(-1, Realm.getDefaultInstance().use { it.where(Epg::class.java).equalTo("id", 7).findFirst()!!.jobId })
    }
}
