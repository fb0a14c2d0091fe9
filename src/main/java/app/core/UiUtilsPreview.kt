/*
 * Streams a URL into the side menu's small preview video, and does nothing when there is no side
 * menu or preview view.
 */
@file:JvmMultifileClass
@file:JvmName("UiUtilsKt")

package app.core

import app.menu.BaseContentFragment
import config.PlayerConfig
import player.PlayerController

/** Plays [url] in the side menu's preview video. */
fun BaseContentFragment.playPreview(url: String) {
    val video = sideMenu()?.miniVideo ?: return
    // The controller is kept in the view's tag, so later calls reuse it instead of attaching
    // another one.
    val player = video.tag as? PlayerController ?: PlayerController(video.context).also { it.attach(video); video.tag = it }
    player.load(PlayerConfig(url, true, 0, null, false, 0L, false, 0L, false, 0f, 1022, null))
    player.play(0)
}

fun BaseContentFragment.playUrl(url: String) = playPreview(url)
