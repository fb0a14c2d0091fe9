/*
 * Carries one movie's details as read from JSON: each field takes the value of its annotated key
 * and otherwise keeps its Kotlin default. Because every constructor parameter has a default, Gson
 * can build an instance even when keys are missing. The nested deserializer passes JSON objects
 * through to plain Gson.
 */
package com.brabetor.core.data

import java.io.Serializable
import java.lang.reflect.Type

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import com.google.gson.annotations.SerializedName

data class VodInfo(
    @SerializedName("tmdb_id")var tmdbId: String = "",
    @SerializedName("movie_image")var movieImage: String? = "",
    @SerializedName("genre")var genre: String? = "",
    @SerializedName("plot")var plot: String? = "",
    @SerializedName("cast")var cast: String? = "",
    @SerializedName("rating")var rating: String? = "0.0",
    @SerializedName("director")var director: String? = "",
    @SerializedName("releasedate")var releasedate: String? = "",
    @SerializedName("duration_secs")var durationSecs: Int? = 0,
    @SerializedName("duration")var duration: String? = "",
    @SerializedName("video")var video : Video? = Video(),
    @SerializedName("audio")var audio : Audio? = Audio(),
    @SerializedName("bitrate")var bitrate : Int? = 0,
    @SerializedName("youtube_trailer")var trailer : String = ""

): Serializable {
    fun trailerUrl() : String{
        return String.format("https://www.youtube.com/watch?v=%s", trailer)
    }

    // Parses only JSON objects; any other element yields null
    class Desrializer : JsonDeserializer<VodInfo> {
        override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): VodInfo? {
            return if (json != null && json.isJsonObject) {
                // A fresh Gson has no adapter registered for VodInfo, so this call does not
                // re-enter deserialize.
                Gson().fromJson(json, VodInfo::class.java)
            } else {
                null
            }
        }
    }
}
