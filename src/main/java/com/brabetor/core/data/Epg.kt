/*
 * Models one programme guide entry stored in Realm and filled from JSON, linked to its channel
 * streams and an optional recording. Its checks compare the start and stop timestamps, in
 * milliseconds, with the current time. It also builds a timeshift catch-up URL from server and
 * user credentials.
 */
package com.brabetor.core.data

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.brabetor.core.common.formatTime
import com.brabetor.core.common.millisToSeconds
import com.brabetor.core.common.nowMillis
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.File

open class Epg(
    @PrimaryKey @SerializedName("id") open var id: Int = -1,
    @SerializedName("title") open var title: String? = "",
    @SerializedName("start") open var start: String = "",
    @SerializedName("end") open var end: String = "",
    @SerializedName("description") open var description: String = "",
    @SerializedName("channel_id") open var channelId: String? = "",
    @SerializedName("start_timestamp") open var startTimestamp: Long = 0L,
    @SerializedName("stop_timestamp") open var stopTimestamp: Long = 0L,

    var channel: Stream? = null,
    var channels: RealmList<Stream> = RealmList(),
    var recordingPath: String? = null,
    var jobId: Int = -1
) : RealmObject() {

    /**
     * Realm's isValid is false for deleted or closed managed objects, so a stale entry is never
     * reported as airing; both bounds are inclusive.
     */
    fun isCurrent(): Boolean {
        val currentTime = System.currentTimeMillis()
        return if (isValid) stopTimestamp >= currentTime && startTimestamp <= currentTime
        else false
    }

    /**
     * Only entries that have not started yet count as recordable.
     */
    fun isRecordable() = isValid && startTimestamp > nowMillis()
    /**
     * A jobId of -1, the default, means no job is scheduled.
     */
    fun isScheduledToRecord() = isValid && jobId != -1 && startTimestamp > nowMillis()

    /**
     * True only when a path is set and it names an existing regular file.
     */
    fun isRecordingCompleted(context: Context) =
        recordingPath != null && File(recordingPath!!).isFile

    /**
     * Defaults to the first linked channel; returns null unless that stream has tvArchive equal to
     * 1.
     */
    fun catchupUrl(
        serverInfo: ServerInfo,
        userInfo: UserInfo,
        stream: Stream? = channels.firstOrNull(),
        liveExt: String = "ts"
    ): String? {
        if (stream?.tvArchive != 1) return null

        val baseUrl = serverInfo.urlWithPort()
        val username = userInfo.username
        val password = userInfo.password

        val startSeconds: Long = millisToSeconds(startTimestamp)
        val stopSeconds: Long = millisToSeconds(stopTimestamp)
        // Integer division truncates, so a 90-second programme gives 1 minute and 3600 seconds
        // gives 60.
        val durationMinutes: Long = (stopSeconds - startSeconds) / 60
        val formattedStart = startTimestamp.formatTime("yyyy-MM-dd:HH-mm")

        val url =
            "${baseUrl}timeshift/$username/$password/$durationMinutes/$formattedStart/${stream?.streamId}.$liveExt"
        return url
    }

    /**
     * Elapsed share as a percentage, not clamped: start 0, stop 3,600,000, now 900,000 gives 25;
     * before the start it is negative and after the end it passes 100.
     */
    val progress: Int
        get() {
            val total = stopTimestamp - startTimestamp
            val current = System.currentTimeMillis() - startTimestamp
            return ((current / total.toDouble()).toFloat() * 100).toInt()
        }

    override fun toString(): String {
        return "Start $start End $end StartTimeStamp $startTimestamp StopTimeStamp $stopTimestamp"
    }
}
