/*
 * Opens the track-selection sheet for a player in the given fragment manager, with no tag, as part
 * of the shared UiUtilsKt class.
 */
@file:JvmMultifileClass
@file:JvmName("UiUtilsKt")

package app.core

import androidx.fragment.app.FragmentManager
import app.menu.TrackSelectionFragment2
import player.PlayerController

fun showLanguageSelector(player: PlayerController, fragmentManager: FragmentManager) =
    TrackSelectionFragment2(player).show(fragmentManager, null)
