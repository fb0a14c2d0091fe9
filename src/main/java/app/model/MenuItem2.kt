/*
 * A Menu entry with an id, a title and an icon resource that defaults to 0.
 */
package app.model

import com.brabetor.core.data.Menu

data class MenuItem2(override val id: Int, override val title: String, val iconRes: Int = 0) : Menu
