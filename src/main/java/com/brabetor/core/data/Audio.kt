/*
 * Holds one audio stream's description as parsed from JSON by Gson, with each property bound to a
 * snake_case key through @SerializedName. Counts and indexes such as channels, bits_per_sample,
 * start_pts and duration_ts are Int, while rates, times, durations and frame counts stay as
 * strings, and disposition and tags hold nested objects.
 */
package com.brabetor.core.data

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter is nullable but has a default, so Kotlin also generates a no-argument
 * constructor that Gson can build from. Keys absent from the JSON then keep 0, an empty string or
 * a fresh Disposition or Tags, while a key given as JSON null still sets the field to null.
 */
data class Audio(

	@field:SerializedName("index")
	var index: Int? = 0,

	@field:SerializedName("codec_name")
	var codecName: String? = "",

	@field:SerializedName("codec_long_name")
	var codecLongName: String? = "",

	@field:SerializedName("profile")
	var profile: String? = "",

	@field:SerializedName("codec_type")
	var codecType: String? = "",

	@field:SerializedName("codec_time_base")
	var codecTimeBase: String? = "",

	@field:SerializedName("codec_tag_string")
	var codecTagString: String? = "",

	@field:SerializedName("codec_tag")
	var codecTag: String? = "",

	@field:SerializedName("sample_fmt")
	var sampleFmt: String? = "",

	@field:SerializedName("sample_rate")
	var sampleRate: String? = "",

	@field:SerializedName("channels")
	var channels: Int? = 0,

	@field:SerializedName("channel_layout")
	var channelLayout: String? = "",

	@field:SerializedName("bits_per_sample")
	var bitsPerSample: Int? = 0,

	@field:SerializedName("r_frame_rate")
	var rFrameRate: String? = "",

	@field:SerializedName("avg_frame_rate")
	var avgFrameRate: String? = "",

	@field:SerializedName("time_base")
	var timeBase: String? = "",

	@field:SerializedName("start_pts")
	var startPts: Int? = 0,

	@field:SerializedName("start_time")
	var startTime: String? = "",

	@field:SerializedName("duration_ts")
	var durationTs: Int? = 0,

	@field:SerializedName("duration")
	var duration: String? = "",

	@field:SerializedName("bit_rate")
	var bitRate: String? = "",

	@field:SerializedName("max_bit_rate")
	var maxBitRate: String? = "",

	@field:SerializedName("nb_frames")
	var nbFrames: String? = "",

	@field:SerializedName("disposition")
	var disposition: Disposition? = Disposition(),

	@field:SerializedName("tags")
	var tags: Tags? = Tags()
) : Serializable
