/*
 * Holds an HTTP status code with its response body as text.
 */
package com.brabetor.api

import androidx.annotation.Keep

@Keep
data class HttpResponse(
    val status: Int,
    val body: String,
)
