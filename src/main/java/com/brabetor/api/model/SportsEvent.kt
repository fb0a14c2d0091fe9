/*
 * Describes one match between two teams, with times and channel ids read from JSON.
 */
package com.brabetor.api.model

import com.brabetor.core.data.Stream
import com.google.gson.annotations.SerializedName as c_2

data class SportsEvent(
    @c_2("backdrop") var backdrop: String = "",
    @c_2("channel_ids") var channelIds: List<Int> = emptyList(),
    @c_2("description") var description: String = "",
    @c_2("end") var end: Long = 0L,
    @c_2("id") var id: Int = 0,
    @c_2("start") var start: Long = 0L,
    @c_2("team_a") var teamA: Team = Team(),
    @c_2("team_b") var teamB: Team = Team(),
    var date: String = ""
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and toString.
     */
    var stream: Stream? = null
}
