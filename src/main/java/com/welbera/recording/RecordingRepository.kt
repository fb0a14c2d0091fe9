/*
 * Gives access to stored recordings and keeps the programme guide in step with them. Reads go
 * straight to a lazily obtained DAO. Deleting removes the file, then the database row, then the
 * guide's recording mark, all on the IO dispatcher. Cancelling does not touch storage itself; it
 * starts RecordingService with a stop action, the recording id and a delete flag.
 */
package com.welbera.recording

import android.content.Context
import android.content.Intent
import com.brabetor.core.data.Epg
import com.welbera.recording.db.RecDatabase
import com.welbera.recording.db.Recording
import com.welbera.recording.db.RecordingDao
import io.realm.Realm
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordingRepository(private val context: Context) {
    /**
     * The database is opened only when the DAO is first used, not when the repository is built.
     */
    private val dao: RecordingDao by lazy { RecDatabase.getDatabase(context).recordingDao() }

    fun all() = dao.all()

    fun allCompleted() = dao.completed

    fun allBlockingCompleted() = dao.blockingCompleted

    fun blockingAll() = dao.blockingALl()

    /**
     * Any exception from the DAO is printed and returned as null, the same as a missing row.
     */
    suspend fun get(id: Int) = withContext(Dispatchers.IO) { try { dao.get(id) }catch (e: Exception) { e.printStackTrace(); null } }

    suspend fun delete(recording: Recording) {
        withContext(Dispatchers.IO) {
            val file = File(recording.path)
            if (file.exists()) {
                file.delete()
            }
            dao.delete(recording)
            // The path argument is left out, so it defaults to null and the stored recording path
            // is cleared along with the job id.
            setJobId(recording.id, -1)
        }
    }

    /**
     * Marks the programme with this id as having a recording (-1: none) and its file path; the guide reads both.
     */
    fun setJobId(id: Int, jobId: Int, path: String? = null) = Realm.getDefaultInstance().use { realm ->
        realm.executeTransaction { realm.where(Epg::class.java).equalTo("id", id).findFirst()?.apply { this.jobId = jobId; recordingPath = path } }
    }

    /**
     * This context parameter shadows the constructor's, so the service is started from the
     * caller's context.
     */
    fun cancel(context: Context, recording: Recording, delete: Boolean = false) {
        context.startService(Intent(context, RecordingService::class.java).apply {
            action = "com.welbera.recording.ACTION_STOP"
            putExtra("id", recording.id)
            putExtra("delete", delete)
        })
    }
}
