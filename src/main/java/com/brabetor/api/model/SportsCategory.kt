/*
 * Maps a JSON sports category and presents it as a Menu.
 */
package com.brabetor.api.model

import com.brabetor.core.data.Menu
import com.google.gson.annotations.SerializedName as c_2

data class SportsCategory(
    @c_2("id") var categoryId: Int = 0,
    @c_2("name") var name: String = ""
) : Menu {
    /**
     * These getters forward to categoryId and name on every read.
     */
    override val id: Int get() = categoryId
    override val title: String get() = name
}
