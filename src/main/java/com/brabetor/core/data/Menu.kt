/*
 * A contract for a menu entry that exposes a numeric id and a display title.
 */
package com.brabetor.core.data

interface Menu {
    val id: Int
    val title: String
}
