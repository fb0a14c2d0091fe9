/*
 * Immutable guide event: id, title, description, and Long start and end.
 */
package epgmodel

class EpgEvent(val id: Int, val title: String, val description: String, val start: Long, val end: Long)
