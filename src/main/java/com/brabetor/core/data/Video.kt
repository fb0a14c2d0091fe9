package com.brabetor.core.data

import java.io.Serializable

import w6.c_2

/**
 * Every property is nullable but has a non-null default, so readers must still null-check: a value
 * set to null explicitly, or by a deserializer that bypasses the defaults, stays null. Because
 * every parameter has a default, Kotlin also generates a no-argument constructor. Java
 * serialization of this class will throw NotSerializableException at runtime if a non-null
 * Disposition or Tags value is not itself Serializable.
 */
data class Video(
    @c_2("index")
    var index: Int? = 0,
    @c_2("codec_name")
    var codecName: String? = "",
    @c_2("codec_long_name")
    var codecLongName: String? = "",
    @c_2("profile")
    var profile: String? = "",
    @c_2("codec_type")
    var codecType: String? = "",
    @c_2("codec_time_base")
    var codecTimeBase: String? = "",
    @c_2("codec_tag_string")
    var codecTagString: String? = "",
    @c_2("codec_tag")
    var codecTag: String? = "",
    @c_2("width")
    var width: Int? = 0,
    @c_2("height")
    var height: Int? = 0,
    @c_2("coded_width")
    var codedWidth: Int? = 0,
    @c_2("coded_height")
    var codedHeight: Int? = 0,
    @c_2("has_b_frames")
    var hasBFrames: Int? = 0,
    @c_2("sample_aspect_ratio")
    var sampleAspectRatio: String? = "",
    @c_2("display_aspect_ratio")
    var displayAspectRatio: String? = "",
    @c_2("pix_fmt")
    var pixFmt: String? = "",
    @c_2("level")
    var level: Int? = 0,
    @c_2("chroma_location")
    var chromaLocation: String? = "",
    @c_2("refs")
    var refs: Int? = 0,
    @c_2("is_avc")
    var isAvc: String? = "",
    @c_2("nal_length_size")
    var nalLengthSize: String? = "",
    @c_2("r_frame_rate")
    var rFrameRate: String? = "",
    @c_2("avg_frame_rate")
    var avgFrameRate: String? = "",
    @c_2("time_base")
    var timeBase: String? = "",
    @c_2("start_pts")
    var startPts: Int? = 0,
    @c_2("start_time")
    var startTime: String? = "",
    @c_2("duration_ts")
    var durationTs: Long? = 0,
    @c_2("duration")
    var duration: String? = "",
    @c_2("bit_rate")
    var bitRate: String? = "",
    @c_2("bits_per_raw_sample")
    var bitsPerRawSample: String? = "",
    @c_2("nb_frames")
    var nbFrames: String? = "",
    @c_2("disposition")
    var disposition: Disposition? = Disposition(),
    @c_2("tags")
    var tags: Tags? = Tags()
):Serializable
