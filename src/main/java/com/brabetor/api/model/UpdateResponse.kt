/*
 * Carries the answer to an update check from JSON; apkUrl is read from the apk_file key.
 */
package com.brabetor.api.model

import com.google.gson.annotations.SerializedName as c_2

data class UpdateResponse(
    @c_2("apk_file") var apkUrl: String = "",
    @c_2("change_set") var changeSet: String = "",
    @c_2("force_update") var forceUpdate: Boolean = false,
    @c_2("update_available") var updateAvailable: Boolean = false,
    @c_2("version") var version: Long = 0
)
