/*
 * Handles XMLTV start tags. A programme tag fills the shared current Epg with parsed start and
 * stop times and the channel attribute. A title or desc tag raises the collecting flag so
 * CharacterCollector gathers its text. A ParseException from the timestamp parser sets the shared
 * parseFailed flag, which the end handler reads at the programme end tag.
 */
package app.xmltv;

import com.brabetor.core.data.Epg;

import java.text.ParseException;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Ref;

import org.xml.sax.Attributes;

final class ProgrammeStartHandler extends Lambda implements Function4 {
    final Ref.ObjectRef currentEpg;
    final XmltvHttpSource source;
    final Ref.BooleanRef collecting;
    final Ref.BooleanRef parseFailed;

    ProgrammeStartHandler(Ref.ObjectRef currentEpg, XmltvHttpSource source, Ref.BooleanRef collecting, Ref.BooleanRef parseFailed) {
        super(4);
        this.currentEpg = currentEpg;
        this.source = source;
        this.collecting = collecting;
        this.parseFailed = parseFailed;
    }

    public final void onStartElement(String uri, String localName, String qName, Attributes attributes) {
        try {
            if (kotlin.text.StringsKt.equals(localName, "programme", true)) {
                Epg startEpg = (Epg) currentEpg.element;
                // If start fails to parse, the exception leaves the block, so neither the stop
                // time nor the channel is set for this programme.
                startEpg.setStartTimestamp(source.parseTimestamp(attributes.getValue("start")));

                Epg stopEpg = (Epg) currentEpg.element;
                stopEpg.setStopTimestamp(source.parseTimestamp(attributes.getValue("stop")));

                Epg channelEpg = (Epg) currentEpg.element;
                channelEpg.setChannelId(attributes.getValue("channel"));
            } else if (kotlin.text.StringsKt.equals(localName, "title", true)) {
                collecting.element = true;
            } else if (kotlin.text.StringsKt.equals(localName, "desc", true)) {
                collecting.element = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // The flag stays set until the programme end tag reads and clears it.
            parseFailed.element = true;
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        onStartElement((String) p1, (String) p2, (String) p3, (Attributes) p4);
        return kotlin.Unit.INSTANCE;
    }
}
