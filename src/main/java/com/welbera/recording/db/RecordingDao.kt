/*
 * Room access contract for Recording rows. Paged factories feed lists that track the table, and
 * the blocking and suspend methods read, write, change status and delete single rows.
 */
package com.welbera.recording.db

import androidx.paging.DataSource

/**
 * The suspend methods complete asynchronously; the blocking ones run on the calling thread and
 * return lists directly.
 */
interface RecordingDao {
    fun all(): DataSource.Factory<Int, Recording>


    fun blockingALl(): List<Recording>

    suspend fun get(id: Int): Recording?

    val completed: DataSource.Factory<Int, Recording>

    /**
     * Only rows whose status equals Recording.STATUS_COMPLETED, as RecordingDao_Impl binds it.
     */
    val blockingCompleted: List<Recording>

    /**
     * Returns the row id. A Recording with id 0 gets a fresh id, through the nullif in
     * RecordingDao_Impl's insert SQL.
     */
    suspend fun insert(recording: Recording): Long

    suspend fun update(recording: Recording)

    suspend fun updateStatus(id: Int, status: String)

    /**
     * Applies one status to every id in the array; an empty array updates nothing.
     */
    suspend fun updateStatus(ids: LongArray, status: String)

    suspend fun delete(recording: Recording)

    suspend fun delete(id: Int)
}
