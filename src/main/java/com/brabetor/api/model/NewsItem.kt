/*
 * Holds one news entry filled by Gson from the annotated JSON keys; keys missing from the JSON
 * keep the defaults.
 */
package com.brabetor.api.model

import com.google.gson.annotations.SerializedName as c_2

data class NewsItem(
    @c_2("backdrop")  var backdrop: String = "",
    @c_2("description") var description: String = "",
    @c_2("id") var id: Int = 0,
    @c_2("news_type") var newsType: String = "",
    @c_2("reference") var reference: String = "",
    @c_2("title") var title: String = ""
)
