/*
 * Gson-mapped record with config, id and name fields, defaulting to empty values.
 */
package com.brabetor.api.model

import com.google.gson.annotations.SerializedName as c_2

data class VPNItem(
    @c_2("config")
    var config: String = "",
    @c_2("id")
    var id: Int = 0,
    @c_2("name")
    var name: String = ""
)
