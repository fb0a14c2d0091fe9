/*
 * Maps one JSON object of video stream fields onto Kotlin properties, using Gson's SerializedName
 * to tie each snake_case key to its camelCase property. The class implements Serializable so a
 * parsed instance can be passed around as one object. Many values that look numeric, such as
 * duration, bit_rate and nb_frames, are kept as strings, so callers must parse them themselves.
 */
package com.brabetor.core.data

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * that Gson can use. A key missing from the JSON therefore keeps its default (0, an empty string,
 * or a fresh Disposition or Tags). A key given an explicit JSON null still sets that property to
 * null, which is why every property type is nullable.
 */
data class Video(
    @SerializedName("index")
    var index: Int? = 0,
    @SerializedName("codec_name")
    var codecName: String? = "",
    @SerializedName("codec_long_name")
    var codecLongName: String? = "",
    @SerializedName("profile")
    var profile: String? = "",
    @SerializedName("codec_type")
    var codecType: String? = "",
    @SerializedName("codec_time_base")
    var codecTimeBase: String? = "",
    @SerializedName("codec_tag_string")
    var codecTagString: String? = "",
    @SerializedName("codec_tag")
    var codecTag: String? = "",
    @SerializedName("width")
    var width: Int? = 0,
    @SerializedName("height")
    var height: Int? = 0,
    @SerializedName("coded_width")
    var codedWidth: Int? = 0,
    @SerializedName("coded_height")
    var codedHeight: Int? = 0,
    @SerializedName("has_b_frames")
    var hasBFrames: Int? = 0,
    @SerializedName("sample_aspect_ratio")
    var sampleAspectRatio: String? = "",
    @SerializedName("display_aspect_ratio")
    var displayAspectRatio: String? = "",
    @SerializedName("pix_fmt")
    var pixFmt: String? = "",
    @SerializedName("level")
    var level: Int? = 0,
    @SerializedName("chroma_location")
    var chromaLocation: String? = "",
    @SerializedName("refs")
    var refs: Int? = 0,
    @SerializedName("is_avc")
    var isAvc: String? = "",
    @SerializedName("nal_length_size")
    var nalLengthSize: String? = "",
    @SerializedName("r_frame_rate")
    var rFrameRate: String? = "",
    @SerializedName("avg_frame_rate")
    var avgFrameRate: String? = "",
    @SerializedName("time_base")
    var timeBase: String? = "",
    @SerializedName("start_pts")
    var startPts: Int? = 0,
    @SerializedName("start_time")
    var startTime: String? = "",
    @SerializedName("duration_ts")
    var durationTs: Long? = 0,
    @SerializedName("duration")
    var duration: String? = "",
    @SerializedName("bit_rate")
    var bitRate: String? = "",
    @SerializedName("bits_per_raw_sample")
    var bitsPerRawSample: String? = "",
    @SerializedName("nb_frames")
    var nbFrames: String? = "",
    @SerializedName("disposition")
    var disposition: Disposition? = Disposition(),
    @SerializedName("tags")
    var tags: Tags? = Tags()
):Serializable
