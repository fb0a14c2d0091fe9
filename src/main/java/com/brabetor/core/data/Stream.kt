/*
 * Stream is a Realm object keyed by streamId and filled by Gson from snake_case JSON keys. The
 * filteredEvents getter reads Epg rows from the default Realm that match epgChannelId, narrows
 * them to the time window in the shared companion start and end, sorts them and caches the result
 * on the instance. Because of that cache, start and end must be set before the first read;
 * otherwise the stream keeps its old list until filteredEvents is set back to null. channelUrl
 * builds a playback address from server and user details.
 */
package com.brabetor.core.data

import com.google.gson.annotations.SerializedName
import com.brabetor.core.common.fillEpgGaps
import com.brabetor.core.common.nowMillis
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort
import io.realm.annotations.PrimaryKey
import java.util.concurrent.TimeUnit

open class Stream : RealmObject() {

    @SerializedName("added")
    var added: Long = 0

    @SerializedName("category_id")
    var categoryId: Long = 0

    @SerializedName("container_extension")
    var containerExtension: String? = ""

    @SerializedName("custom_sid")
    var customSid: String? = ""

    @SerializedName("direct_source")
    var directSource: String? = ""

    @SerializedName("epg_channel_id")
    var epgChannelId: String? = null

    val events: RealmResults<Epg>? = null

    // Cached EPG window, built from the Realm query on first access
    var filteredEvents: List<Epg>? = null
        get() {
            // Any non-null value, cached or assigned, is returned as is; the query runs only while
            // the field is null.
            if (field == null) {
                val eventRealms =
                    Realm.getDefaultInstance()
                        .where(Epg::class.java)
                        .equalTo("channelId", epgChannelId)
                // A start of 0 or less turns this filter off; when it is on, an event passes if it
                // begins after start or is airing now (begun and not yet stopped).
                if (Stream.start > 0) {
                    eventRealms?.beginGroup()
                        ?.greaterThan("startTimestamp", Stream.start)
                        ?.or()
                        ?.beginGroup()
                        ?.lessThanOrEqualTo("startTimestamp", nowMillis())
                        ?.and()
                        ?.greaterThanOrEqualTo("stopTimestamp", nowMillis())
                        ?.endGroup()
                        ?.endGroup()
                }
                // Events must end strictly before end; 0 or less disables the bound.
                if (Stream.end > 0) {
                    eventRealms?.lessThan("stopTimestamp", Stream.end)
                }
                eventRealms?.sort("startTimestamp", Sort.ASCENDING)
                val allEvents = eventRealms?.findAll()
                field = if (allEvents != null) {
                    // The padding window runs from one hour before to 24 hours after the current
                    // clock, read separately from the query's nowMillis().
                    allEvents.fillEpgGaps(
                        System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(60),
                        System.currentTimeMillis() + TimeUnit.HOURS.toMillis(24)
                    )
                } else {
                    null
                }
            }
            return field
        }

    var isFavorite: Boolean = false

    @SerializedName("name")
    var name: String? = null

    @SerializedName("num")
    var num: Int = 0

    @SerializedName("series_no")
    var seriesNo: Int? = 0

    @SerializedName("stream_icon")
    var streamIcon: String? = ""

    @SerializedName("stream_id")
    @PrimaryKey
    var streamId: Int = 0

    @SerializedName("stream_type")
    var streamType: String = ""

    @SerializedName("tv_archive")
    var tvArchive: Int = 0

    @SerializedName("tv_archive_duration")
    var tvArchiveDuration: Int = 0

    companion object {
        /**
         * Shared by every Stream; both are epoch millisecond bounds, where 0 means unbounded.
         */
        var start: Long = 0L
        var end: Long = 0L
    }

    fun channelUrl(userInfo: UserInfo, serverInfo: ServerInfo, liveExt: String = "ts"): String {
        // Radio streams use the live path segment and therefore the live extension.
        val streamType =
            if (this.streamType.equals("radio_streams")) "live" else this.streamType
        // For example, type "movie", id 42 and extension "mkv" append "movie/user/pass/42.mkv"
        // right after urlWithPort().
        return serverInfo.urlWithPort() +
                 streamType + "/" +
                userInfo.username + "/" +
                userInfo.password + "/" +
                this.streamId + "." +
                if (streamType.equals("live")) liveExt else this.containerExtension
    }
}
