/*
 * Plain channel record: a numeric id with an optional name and logo.
 */
package epgmodel

class ChannelItem(val id: Int, val name: String?, val logo: String?)
