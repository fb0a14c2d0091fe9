/*
 * Abstract recorder: subclasses record a Recording and return a Long, stop one recording or all of
 * them, and can report a finish through onFinishListener.
 */
package com.welbera.recording

import com.welbera.recording.db.Recording

abstract class StreamRecorder {
    var onFinishListener: ((Long, Boolean) -> Unit)? = null
    var isRecording = false

    abstract fun getAllRecordings(): List<Long>
    abstract suspend fun record(recording: Recording): Long
    abstract fun stop(recording: Recording)
    abstract fun stopAll()
    abstract fun stop(id: Long, completed: Boolean)
}
