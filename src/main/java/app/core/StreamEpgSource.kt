package app.core

import app.epg.EpgSource
import com.brabetor.core.data.Stream
import epgmodel.ChannelItem
import epgmodel.EpgEvent

/**
 * Channels are the streams (id = streamId), events their filteredEvents (id = Epg.id); each
 * channel's events are converted once.
 */
class StreamEpgSource(private val streams: List<Stream>) : EpgSource {
    private val events = HashMap<Int, List<EpgEvent>>()

    override fun size() = streams.size

    override fun getChannel(position: Int) =
        streams.getOrNull(position)?.let { ChannelItem(it.streamId, it.name, it.streamIcon) }

    override fun getEvents(position: Int): List<EpgEvent>? {
        val stream = streams.getOrNull(position) ?: return null
        return events.getOrPut(position) {
            stream.filteredEvents.orEmpty().map { EpgEvent(it.id, it.title ?: "", it.description, it.startTimestamp, it.stopTimestamp) }
        }
    }

    override fun getEvent(channelPosition: Int, eventPosition: Int) = getEvents(channelPosition)?.getOrNull(eventPosition)
}
