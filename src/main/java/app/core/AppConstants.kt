package app.core

import android.os.Environment
import java.io.File

/**
 * Settings from Java system properties, set by the start command and the tests: app.baseUrl (the
 * maker's server, ending with a slash) and app.apiKey (crash reporter key; reports go to the maker's server at baseUrl).
 */
object AppConstants {
    @JvmField
    val instance = this

    val baseUrl: String
        get() = System.getProperty("app.baseUrl", "http://localhost:8080/")

    val apiKey: String
        get() = System.getProperty("app.apiKey", "00000000000000000000000000000000")

    val recordingsDir: String
        get() = File(Environment.getExternalStorageDirectory(), "Recordings").path

    val disabledMessage = "This feature is disabled"
}
