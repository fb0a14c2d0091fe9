package com.brabetor.core.common

import android.content.Context
import android.net.ConnectivityManager
import com.brabetor.core.data.Epg
import fb.a0_2
import fb.t_2
import fb.w_2
import fb.y_2
import java.util.concurrent.TimeUnit
import org.joda.time.format.DateTimeFormat

// Builds a continuous schedule between startTime and endTime, filling gaps longer than 5 minutes with placeholder entries
fun List<Epg?>.fillEpgGaps(
    startTime: Long,
    endTime: Long
): List<Epg> {
    val fullSchedule = mutableListOf<Epg>()
    val noInfo: (Long, Long) -> Epg = { startTime, stopTime ->
        Epg(
            id = 1,
            title = "No Information",
            status = "No Program Information",
            startTimestamp = startTime,
            stopTimestamp = stopTime,
        )
    }

    var currentTime: Long = startTime
    this.forEachIndexed { index, program ->
        if (program != null) {
            // A program starting before the end of the previous one is dropped, except the first,
            // which may begin before startTime.
            if(program.startTimestamp < currentTime && index > 0) {
                return@forEachIndexed
            }
            // A gap of exactly five minutes or less is left unfilled, so short breaks do not
            // produce placeholders.
            if(currentTime.isGapExceeding(program.startTimestamp, 5)) {
                val gapInfo = noInfo(currentTime, program.startTimestamp)
                fullSchedule.add(gapInfo)
            }
            fullSchedule.add(program)
            // Later programs are measured against this stop time, so an overlapping program is
            // skipped, never trimmed.
            currentTime = program.stopTimestamp
        }

    }
    val lastEpg = fullSchedule.lastOrNull()
    // Only a trailing gap above five minutes up to endTime gets a placeholder; a schedule running
    // past endTime is kept as is.
    if( lastEpg?.stopTimestamp?.isGapExceeding(endTime, 5) == true) {
        val endNoInfo = noInfo(lastEpg.stopTimestamp, endTime)
        fullSchedule.add(index = fullSchedule.size, element = endNoInfo)
    }

    // A list that is empty or all null becomes one placeholder spanning the whole range.
    if (fullSchedule.isEmpty()) {
        val emptyInfo = noInfo(startTime, endTime)
        fullSchedule.add(emptyInfo)
    }
    return fullSchedule
}

// Format time helper
fun Long.formatTime(pattern: String): String {
    return DateTimeFormat.forPattern(pattern).print(this)
}

fun String.fetchUrl(
    headers: Map<String, String> = emptyMap(),
    clientBuilder: w_2.a_2.() -> Unit = {},
    requestBuilder: y_2.a_2.() -> Unit = {}
): a0_2 {
    val okHttpClient = w_2.a_2().apply(clientBuilder).a()
    val reqBuilder = y_2.a_2().n(this).apply {
        requestBuilder()
        headers.forEach { (key, value) ->
            a(key, value)
        }
    }
    return okHttpClient.u(reqBuilder.b()).d()
}

/**
 * Positive only when other is later; for example a tolerance of 5 means more than 300000 ms apart.
 */
fun Long.isGapExceeding(other: Long, tolerance: Long): Boolean =
    (other - this) > TimeUnit.MINUTES.toMillis(tolerance)

fun Context.isNetworkConnected(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}

fun String.isValidUrl() = t_2.k.f(this) != null

fun nowMillis(): Long = System.currentTimeMillis()

fun millisToSeconds(millis: Long): Long = TimeUnit.MILLISECONDS.toSeconds(millis)
