package app.xmltv;

import com.brabetor.core.data.Epg;

import java.text.ParseException;

import ka.r_2;

import la.n_2;
import la.s_2;
import la.u_2;

import org.xml.sax.Attributes;

final class ProgrammeStartHandler extends n_2 implements r_2 {
    final u_2 currentEpg;
    final XmltvHttpSource source;
    final s_2 collecting;
    final s_2 parseFailed;

    ProgrammeStartHandler(u_2 currentEpg, XmltvHttpSource source, s_2 collecting, s_2 parseFailed) {
        super(4);
        this.currentEpg = currentEpg;
        this.source = source;
        this.collecting = collecting;
        this.parseFailed = parseFailed;
    }

    public final void onStartElement(String uri, String localName, String qName, Attributes attributes) {
        try {
            if (ta.h_2.o(localName, "programme", true)) {
                Epg startEpg = (Epg) currentEpg.g;
                startEpg.setStartTimestamp(source.parseTimestamp(attributes.getValue("start")));

                Epg stopEpg = (Epg) currentEpg.g;
                stopEpg.setStopTimestamp(source.parseTimestamp(attributes.getValue("stop")));

                Epg channelEpg = (Epg) currentEpg.g;
                channelEpg.setChannelId(attributes.getValue("channel"));
            } else if (ta.h_2.o(localName, "title", true)) {
                collecting.g = true;
            } else if (ta.h_2.o(localName, "desc", true)) {
                collecting.g = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            parseFailed.g = true;
        }
    }

    @Override
    public Object f(Object p1, Object p2, Object p3, Object p4) {
        onStartElement((String) p1, (String) p2, (String) p3, (Attributes) p4);
        return z9.t_2.a;
    }
}
