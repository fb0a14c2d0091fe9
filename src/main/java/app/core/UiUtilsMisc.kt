@file:JvmMultifileClass
@file:JvmName("UiUtilsKt")

package app.core

import androidx.fragment.app.Fragment
import app.model.ExternalApp
import com.brabetor.api.model.AppItem
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

/** A Glide model for an image on the maker's server, sent with the Api's token. */
fun createAuthorizedRequest(url: String) =
    GlideUrl(url, LazyHeaders.Builder().addHeader("Authorization", "Bearer YOUR_API_TOKEN").build())

/** Time left of an event from [start] to [end] (its whole length before it starts). */
fun formatTimeRemaining(start: Long, end: Long): String {
    val minutes = (end - maxOf(start, System.currentTimeMillis())) / 60000
    return if (minutes <= 0) "Ended" else "%dh %02dm".format(minutes / 60, minutes % 60)
}

fun showInstallDialog(fragment: Fragment, app: AppItem) = showInstallDialog(fragment, ExternalApp(app.name, app.appId))
