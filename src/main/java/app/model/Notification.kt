/*
 * An open title-and-message pair that other classes may extend.
 */
package app.model

open class Notification(val title: String, val message: String)
