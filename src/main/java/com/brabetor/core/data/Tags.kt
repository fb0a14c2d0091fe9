/*
 * Serializable, Gson-mapped pair of a language and a handler name, both nullable.
 */
package com.brabetor.core.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Tags(
    @SerializedName("language")
    var language: String? = "",
    @SerializedName("handler_name")
    var handlerName: String? = ""
) : Serializable
