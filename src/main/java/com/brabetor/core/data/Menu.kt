package com.brabetor.core.data

/** An entry of a side menu: categories, seasons, sports categories and fixed menu items. */
interface Menu {
    val id: Int
    val title: String
}
