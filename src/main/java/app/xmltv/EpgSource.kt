/*
 * Declares a source that emits Epg data as an Observable, plus shared helpers. parseTimestamp
 * reads an XMLTV date of fourteen digits, year down to seconds, followed by a zone, and returns -1
 * for null. KeepWindow gives a range of seven days either side of the current time, recomputed on
 * every read.
 */
package app.xmltv

import com.brabetor.core.data.Epg
import io.reactivex.Observable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

interface EpgSource {
    fun fetchEpg(): Observable<Epg>

    @Throws(ParseException::class)
    fun parseTimestamp(xmltvDate: String?): Long =
        if (xmltvDate == null) -1L else SimpleDateFormat("yyyyMMddHHmmss z", Locale.US).parse(xmltvDate)!!.time

    object KeepWindow {
        val earliestStart get() = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)
        val latestStart get() = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7)
        val earliestStop get() = earliestStart
    }
}
