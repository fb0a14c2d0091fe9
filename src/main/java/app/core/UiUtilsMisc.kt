/*
 * Small helpers in the shared UiUtilsKt class: a Glide image model that carries a bearer header, a
 * countdown string for an event, and an install prompt.
 */
@file:JvmMultifileClass
@file:JvmName("UiUtilsKt")

package app.core

import androidx.fragment.app.Fragment
import com.brabetor.ltq.activity.UpdateActivity
import com.brabetor.api.model.AppItem
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

/** A Glide model for an image on the maker's server, sent with the Api's token. */
fun createAuthorizedRequest(url: String) =
    GlideUrl(url, LazyHeaders.Builder().addHeader("Authorization", "Bearer YOUR_API_TOKEN").build())

/** Time left of an event from [start] to [end] (its whole length before it starts). */
fun formatTimeRemaining(start: Long, end: Long): String {
    // Clamping start to now makes a running event count down. Integer division drops partial
    // minutes, so 90 minutes left gives "1h 30m" and 59 seconds left gives "Ended".
    val minutes = (end - maxOf(start, System.currentTimeMillis())) / 60000
    return if (minutes <= 0) "Ended" else "%dh %02dm".format(minutes / 60, minutes % 60)
}

/** Offers to install an app of the maker's: Install downloads its APK and hands it to the package installer, as the self-update does. */
fun showInstallDialog(fragment: Fragment, app: AppItem) = confirmInstall(fragment, app.name) {
    (fragment.activity as? UpdateActivity)?.downloadApk(app.installUrl, app.id.toLong())
}
