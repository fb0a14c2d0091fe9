/*
 * Holds one season record read by Gson from snake_case keys, with every field defaulting to empty
 * or zero, and presents it as a Menu entry.
 */
package com.brabetor.core.data

import com.google.gson.annotations.SerializedName

data class Season(
    @SerializedName("air_date")
    var airDate: String = "",
    @SerializedName("episode_count")
    var episodeCount: Int = 0,
    @SerializedName("id")
    var seasonId: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("overview")
    var overview: String = "",
    @SerializedName("season_number")
    var seasonNumber: Int = 0,
    @SerializedName("cover")
    var cover: String = "",
    @SerializedName("cover_big")
    var coverBig: String = ""
) : Menu {

    /**
     * Menu id and title simply forward seasonId and name, so they change whenever those fields are
     * reassigned.
     */
    override val id get() = seasonId

    override val title get() = name
}
