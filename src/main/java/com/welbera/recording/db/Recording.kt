/*
 * Describes one stream capture, with its source URL, output file path, length and start time, and
 * a status that holds one of the companion's string constants.
 */
package com.welbera.recording.db

data class Recording(
    val id: Int = 0,
    val title: String = "",
    val url: String = "",
    val path: String = "",
    val duration: Long = 0L,// Duration in seconds
    val startTime: Long = 0L,
    val status : String = ""
) {
    /**
     * The status field must hold exactly one of these lowercase strings for comparisons to match.
     */
    companion object{
        const val STATUS_SCHEDULED ="scheduled"
        const val STATUS_RUNNING ="running"
        const val STATUS_COMPLETED ="completed"
        const val STATUS_CANCELED ="canceled"

    }
}
