/*
 * Gson maps each property from the JSON key named in its annotation, and all parameters have
 * defaults, so a missing key leaves an empty string or zero.
 */
package com.brabetor.api.model

import com.google.gson.annotations.SerializedName as JsonField

data class AppItem(
    @JsonField("app_id")
    var appId: String = "",
    @JsonField("banner")
    var banner: String = "",
    @JsonField("description")
    var description: String = "",
    @JsonField("id")
    var id: Int = 0,
    @JsonField("install_url")
    var installUrl: String = "",
    @JsonField("name")
    var name: String = ""
)
