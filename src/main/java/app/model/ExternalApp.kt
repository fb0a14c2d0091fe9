/*
 * Pairs a display name with the package to launch; label() and packageName() return them.
 */
package app.model

/** An external video player the user can open a stream with. */
data class ExternalApp(val name: String, val packageName: String) {
    fun label() = name
    fun packageName() = packageName
}
