/*
 * Runs recordings from intents on an IO coroutine scope and keeps one pending Job per id in
 * scheduled. A schedule request replaces any earlier job for that id, writes the row, waits until
 * the start time and hands the recording to the recorder. The recorder's finish callback writes
 * the final status back to the database. A stop request cancels the pending job, then reads the
 * row to decide between stopping the recorder and deleting. On destroy, every recording is stopped
 * before the scope is cancelled.
 */
package com.welbera.recording

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.welbera.recording.db.RecDatabase
import com.welbera.recording.db.Recording
import com.welbera.recording.ffmpeg.FFMpegRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ACTION_SCHEDULE (id, title, url, path, duration in s, start in ms) stores the recording and starts
 * it at its start time; ACTION_STOP (id, delete) removes a scheduled one (row and programme mark) or
 * stops a running one, keeping it as completed unless delete is set, which removes file and row.
 */
class RecordingService : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val scheduled = HashMap<Int, Job>()
    private val recorder: StreamRecorder = FFMpegRecorder()
    private val dao by lazy { RecDatabase.getDatabase(this).recordingDao() }

    override fun onCreate() {
        super.onCreate()
        recorder.onFinishListener = { id, completed ->
            scope.launch {
                // The recorder reports ids as Long, while rows are keyed by Int, so the id is
                // converted back here.
                dao.updateStatus(id.toInt(), if (completed) Recording.STATUS_COMPLETED else Recording.STATUS_CANCELED)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent ends here with START_NOT_STICKY, and a missing id extra reads as 0.
        val id = intent?.getIntExtra("id", 0) ?: return START_NOT_STICKY
        when (intent.action) {
            "com.welbera.recording.ACTION_SCHEDULE" -> {
                val recording = Recording(
                    id,
                    intent.getStringExtra("title") ?: "",
                    intent.getStringExtra("url") ?: "",
                    intent.getStringExtra("path") ?: "",
                    intent.getLongExtra("duration", 0L),
                    intent.getLongExtra("start", System.currentTimeMillis()),
                    Recording.STATUS_SCHEDULED
                )
                // Cancelling an earlier job for the same id keeps two waits from starting the same
                // recording twice.
                scheduled[id]?.cancel()
                scheduled[id] = scope.launch {
                    dao.insert(recording)
                    RecordingRepository(this@RecordingService).setJobId(id, id, recording.path)
                    // A start time that has already passed gives a non-positive delay, which
                    // returns at once, so recording begins immediately.
                    delay(recording.startTime - System.currentTimeMillis())
                    dao.updateStatus(id, Recording.STATUS_RUNNING)
                    recorder.record(recording)
                }
            }

            "com.welbera.recording.ACTION_STOP" -> {
                val delete = intent.getBooleanExtra("delete", false)
                scheduled.remove(id)?.cancel()
                scope.launch {
                    val recording = dao.get(id) ?: return@launch
                    // Passing !delete tells the recorder whether to keep the result as completed.
                    if (recording.status == Recording.STATUS_RUNNING) recorder.stop(id.toLong(), !delete)
                    // A scheduled recording is always removed, even when delete is false, while a
                    // running one is removed only when delete is true.
                    if (delete || recording.status == Recording.STATUS_SCHEDULED) RecordingRepository(this@RecordingService).delete(recording)
                }
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        recorder.stopAll()
        scope.cancel()
        super.onDestroy()
    }
}
