@file:JvmMultifileClass
@file:JvmName("UiUtilsKt")

package app.core

import android.app.Activity
import android.content.Intent
import com.brabetor.core.data.Epg
import com.brabetor.core.data.ServerInfo
import com.brabetor.core.data.Stream
import com.brabetor.core.data.UserInfo
import com.brabetor.ltq.activity.VodPlayerActivity
import java.io.File

/** Plays a programme (its recorded file when there is one, else its catch-up URL) in the chosen external player when installed, else in VodPlayerActivity. */
fun playEpgProgram(epg: Epg, activity: Activity?, playerName: String?, userInfo: UserInfo?, serverInfo: ServerInfo?, exitOnClose: Boolean,
                   stream: Stream? = epg.channels.firstOrNull(), epgUrl: String = "ts") {
    if (activity == null || userInfo == null || serverInfo == null) return
    val file = epg.recordingPath?.let { File(it) }?.takeIf { it.isFile }
    val url = file?.let { "file://${it.path}" } ?: epg.catchupUrl(serverInfo, userInfo, stream, epgUrl) ?: return
    val app = getVideoPlayers(activity).firstOrNull { it.name == playerName }
    if (app != null && isPackageInstalled(activity, app.packageName)) {
        // another app gets a recording through the file provider, as Android refuses it a file:// URI
        if (file != null) activity.openVideoFile(file, app.packageName) else openVideoUrl(activity, url, app.packageName)
    } else activity.startActivity(Intent(activity, VodPlayerActivity::class.java)
        .putExtra("paths", arrayListOf(Pair(epg.title ?: "", url))).putExtra("index", 0).putExtra("exitOnClose", exitOnClose))
}
