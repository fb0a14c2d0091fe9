/*
 * Lets the guide read channels and their events by index without knowing how they are stored;
 * every lookup may return null.
 */
package app.epg

import epgmodel.ChannelItem
import epgmodel.EpgEvent

/**
 * The guide's data: channels by position and, per channel, its events in start order.
 */
interface EpgSource {
    fun size(): Int
    fun getChannel(position: Int): ChannelItem?
    fun getEvents(position: Int): Collection<EpgEvent>?
    fun getEvent(channelPosition: Int, eventPosition: Int): EpgEvent?
}
