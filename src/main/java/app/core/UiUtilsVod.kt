/*
 * Routes VOD items, series episodes and live channels to a player. Each entry point drops the call
 * when the activity, account or server info is missing. It then either opens an installed external
 * player with one URL or starts an internal activity. Only the internal VOD player receives the
 * whole list and a start index.
 */
@file:JvmMultifileClass
@file:JvmName("UiUtilsKt")

package app.core

import android.app.Activity
import android.content.Intent
import com.brabetor.core.data.Episode
import com.brabetor.core.data.ServerInfo
import com.brabetor.core.data.Stream
import com.brabetor.core.data.UserInfo
import com.brabetor.ltq.activity.VodPlayerActivity

/** Plays [paths] ((title, url) pairs) from [index] in the chosen external player when installed, else in VodPlayerActivity. */
private fun playPaths(activity: Activity, playerName: String?, paths: ArrayList<Pair<String, String>>, index: Int) {
    val app = getVideoPlayers(activity).firstOrNull { it.name == playerName }
    if (app != null && isPackageInstalled(activity, app.packageName)) {
        // An external player gets only the selected item's URL, not the rest of the list.
        openVideoUrl(activity, paths[index].second, app.packageName)
        return
    }
    activity.startActivity(Intent(activity, VodPlayerActivity::class.java).putExtra("paths", paths).putExtra("index", index))
}

fun playStream(stream: Stream, activity: Activity?, playerName: String?, userInfo: UserInfo?, serverInfo: ServerInfo?) {
    if (activity == null || userInfo == null || serverInfo == null) return
    val url = stream.channelUrl(userInfo, serverInfo)
    // Live and radio streams go to the live activity, which is reached by class name and given the
    // stream id rather than the URL.
    if (stream.streamType == "live" || stream.streamType == "radio_streams") {
        val app = getVideoPlayers(activity).firstOrNull { it.name == playerName }
        if (app != null && isPackageInstalled(activity, app.packageName)) openVideoUrl(activity, url, app.packageName)
        else activity.startActivity(Intent().setClassName(activity, "com.brabetor.ltq.activity.LivePlayerActivity").putExtra("stream", stream.streamId))
    } else {
        playPaths(activity, playerName, arrayListOf(Pair(stream.name ?: "", url)), 0)
    }
}

/**
 * Without this rename, the extension would compile to the same static JVM signature as the
 * function above.
 */
@JvmName("playStreamOn")
fun Stream.playStream(activity: Activity?, playerName: String?, userInfo: UserInfo?, serverInfo: ServerInfo?) =
    playStream(this, activity, playerName, userInfo, serverInfo)

fun playEpisodeList(list: List<Episode>, activity: Activity?, playerName: String?, userInfo: UserInfo?, serverInfo: ServerInfo?, index: Int) {
    // An index outside the list plays nothing, and so does any index into an empty list.
    if (activity == null || userInfo == null || serverInfo == null || index !in list.indices) return
    playPaths(activity, playerName, ArrayList(list.map { Pair(it.title, it.channelUrl(userInfo, serverInfo)) }), index)
}
