/*
 * Records a stream to a file by running FFmpeg asynchronously, copying video and audio without
 * re-encoding and dropping subtitles for the recording's duration. Each run is started under the
 * recording id as its execution id, so cancels and the completion callback address it by that id.
 * The callback reports the run as finished if its return code is 0 or status marked it as
 * completed.
 */
package com.welbera.recording.ffmpeg

import android.util.SparseBooleanArray

import com.arthenica.mobileffmpeg.FFmpeg
import com.welbera.recording.StreamRecorder
import com.welbera.recording.db.Recording

class FFMpegRecorder: StreamRecorder() {

    private var status: SparseBooleanArray = SparseBooleanArray()

    override fun getAllRecordings(): List<Long> {
        return FFmpeg.listExecutions().map { it.executionId  }
    }

    override suspend fun record(recording: Recording): Long {
        // Set before starting, so a completion callback that fires first is not overwritten.
        isRecording = true
        val result = FFmpeg.executeAsync(
            recording.id.toLong(),
            arrayOf(
                "-y",
                "-i",
                recording.url,
                "-sn",
                "-c:v",
                "copy",
                "-c:a",
                "copy",
                "-t",
                "${recording.duration}",
                recording.path
            )
        ) { i, i2 ->
            // A stopped execution counts as finished when it was stopped as completed
            onFinishListener?.invoke(i, status[i.toInt()] || i2 == 0)
            // Runs after the listener, so a listener that checks isRecording still sees true.
            isRecording = false
        }
        return result.toLong()
    }

    override fun stop(recording: Recording) {
        FFmpeg.cancel(recording.id.toLong())
    }

    /**
     * Sets no status flags, so these runs count as finished only with return code 0, and the same
     * holds for stop(recording).
     */
    override fun stopAll() {
        FFmpeg.cancel()
    }

    override fun stop(id: Long, completed: Boolean) {
        // The flag is set before the cancel so the completion callback can read it, and
        // SparseBooleanArray returns false for ids that were never flagged.
        status.put(id.toInt(), completed)
        FFmpeg.cancel(id)
    }
}
