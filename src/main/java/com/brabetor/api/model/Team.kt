/*
 * Holds a team's id, name and logo string, read from JSON.
 */
package com.brabetor.api.model

import com.google.gson.annotations.SerializedName as c_2

data class Team(
    @c_2("id") var id: Int = 0,
    @c_2("logo") var logo: String = "",
    @c_2("name") var name: String = ""
)
