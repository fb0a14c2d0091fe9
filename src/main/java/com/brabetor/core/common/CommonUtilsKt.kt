/*
 * Helpers for program schedules, blocking HTTP fetches, URL and network checks, and time
 * conversion. fillEpgGaps walks Epg entries and uses isGapExceeding to decide where placeholders
 * go. fetchResponse wraps fetchUrl and reads the whole body into an HttpResponse.
 */
@file:JvmName("CommonUtilsKt")

package com.brabetor.core.common

import android.content.Context
import android.net.ConnectivityManager
import com.brabetor.api.HttpResponse
import com.brabetor.core.data.Epg
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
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
            description = "No Program Information",
            startTimestamp = startTime,
            stopTimestamp = stopTime,
        )
    }

    var currentTime: Long = startTime
    this.forEachIndexed { index, program ->
        if (program != null) {
            // An entry starting before the previous stop is dropped as an overlap, except at index
            // 0, which is kept even if it starts before startTime.
            if(program.startTimestamp < currentTime && index > 0) {
                return@forEachIndexed
            }
            // With currentTime at 10:00, a start of 10:06 adds a 10:00–10:06 placeholder, while a
            // start of 10:05 adds none.
            if(currentTime.isGapExceeding(program.startTimestamp, 5)) {
                val gapInfo = noInfo(currentTime, program.startTimestamp)
                fullSchedule.add(gapInfo)
            }
            fullSchedule.add(program)
            currentTime = program.stopTimestamp
        }

    }
    val lastEpg = fullSchedule.lastOrNull()
    // The tail up to endTime is filled the same way.
    if( lastEpg?.stopTimestamp?.isGapExceeding(endTime, 5) == true) {
        val endNoInfo = noInfo(lastEpg.stopTimestamp, endTime)
        fullSchedule.add(index = fullSchedule.size, element = endNoInfo)
    }

    // With no usable entries, one placeholder spans startTime to endTime, so the result is never
    // empty.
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

@JvmOverloads
fun String.fetchUrl(
    headers: Map<String, String> = emptyMap(),
    clientBuilder: OkHttpClient.Builder.() -> Unit = {},
    requestBuilder: Request.Builder.() -> Unit = {}
): Response {
    // Each call builds a new client, so clientBuilder settings affect only this request.
    val okHttpClient = OkHttpClient.Builder().apply(clientBuilder).build()
    val reqBuilder = Request.Builder().url(this).apply {
        requestBuilder()
        // Headers are added after requestBuilder runs, and addHeader appends, so a name set in
        // both places is sent twice.
        headers.forEach { (key, value) ->
            addHeader(key, value)
        }
    }
    // This blocks the calling thread, and the caller must close the Response.
    return okHttpClient.newCall(reqBuilder.build()).execute()
}

/**
 * The use block closes the response, and a missing body becomes an empty string.
 */
fun String.fetchResponse(headers: Map<String, String>): HttpResponse =
    fetchUrl(headers).use { HttpResponse(it.code, it.body?.string() ?: "") }

/**
 * The check is strict, so with tolerance 5 a gap must exceed 300000 ms.
 */
fun Long.isGapExceeding(other: Long, tolerance: Long): Boolean =
    (other - this) > TimeUnit.MINUTES.toMillis(tolerance)

fun Context.isNetworkConnected(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}

fun String.isValidUrl() = toHttpUrlOrNull() != null

fun nowMillis(): Long = System.currentTimeMillis()

fun millisToSeconds(millis: Long): Long = TimeUnit.MILLISECONDS.toSeconds(millis)
