/*
 * Holds a set of named integer flags read from JSON through Gson's serialized names, every one
 * nullable and defaulting to 0 when built without arguments; the class is Serializable so the
 * whole set can be passed between Android components.
 */
package com.brabetor.core.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Disposition(
    @SerializedName("default") var default: Int? = 0,
    @SerializedName("dub") var dub: Int? = 0,
    @SerializedName("original") var original: Int? = 0,
    @SerializedName("comment") var comment: Int? = 0,
    @SerializedName("lyrics") var lyrics: Int? = 0,
    @SerializedName("karaoke") var karaoke: Int? = 0,
    @SerializedName("forced") var forced: Int? = 0,
    @SerializedName("hearing_impaired") var hearingImpaired: Int? = 0,
    @SerializedName("visual_impaired") var visualImpaired: Int? = 0,
    @SerializedName("clean_effects") var cleanEffects: Int? = 0,
    @SerializedName("attached_pic") var attachedPic: Int? = 0,
    @SerializedName("timed_thumbnails") var timedThumbnails: Int? = 0
) : Serializable
