package app.xmltv;

import com.brabetor.core.data.Epg;

import ka.q_2;

import la.n_2;
import la.s_2;
import la.u_2;

import t8.k_2;

final class ElementEndHandler extends n_2 implements q_2 {
    final s_2 collecting;
    final u_2 currentEpg;
    final u_2 text;
    final s_2 parseFailed;
    final k_2 emitter;

    ElementEndHandler(s_2 collecting, u_2 currentEpg, u_2 text, s_2 parseFailed, k_2 emitter) {
        super(3);
        this.collecting = collecting;
        this.currentEpg = currentEpg;
        this.text = text;
        this.parseFailed = parseFailed;
        this.emitter = emitter;
    }

    public final void onEndElement(String uri, String localName, String qName) {
        if (ta.h_2.o(localName, "title", true)) {
            collecting.g = false;
            Epg titleEpg = (Epg) currentEpg.g;
            titleEpg.setTitle((String) text.g);
            text.g = "";
        } else if (ta.h_2.o(localName, "desc", true)) {
            collecting.g = false;
            Epg descEpg = (Epg) currentEpg.g;
            descEpg.setDescription((String) text.g);
            text.g = "";
        } else if (ta.h_2.o(localName, "programme", true)) {
            int compositeId;
            Epg idEpg = (Epg) currentEpg.g;

            Epg channelEpg = (Epg) currentEpg.g;
            String channelId = channelEpg.getChannelId();

            Epg startEpg = (Epg) currentEpg.g;
            long startTimestamp = startEpg.getStartTimestamp();

            Epg endEpg = (Epg) currentEpg.g;

            compositeId = (channelId + ":" + startTimestamp + ":" + endEpg.getStopTimestamp()).hashCode() & 0x0FFFFFFF;
            idEpg.setId(compositeId);

            if (!parseFailed.g) {
                // Emit only programmes inside the keep window.
                Epg windowStartEpg = (Epg) currentEpg.g;

                if (windowStartEpg.getStartTimestamp() >= EpgSource.KeepWindow.INSTANCE.getEarliestStart()) {
                    Epg windowEndEpg = (Epg) currentEpg.g;

                    if (windowEndEpg.getStartTimestamp() <= EpgSource.KeepWindow.INSTANCE.getLatestStart()) {
                        Epg stopWindowEpg = (Epg) currentEpg.g;

                        if (stopWindowEpg.getStopTimestamp() >= EpgSource.KeepWindow.INSTANCE.getEarliestStop()) {
                            k_2 observer = emitter;
                            Epg resultEpg = (Epg) currentEpg.g;
                            observer.onNext(resultEpg);
                            parseFailed.g = false;
                            currentEpg.g = new Epg();
                            text.g = "";
                        }
                    }
                }
            } else {
                parseFailed.g = false;
            }
        }
    }

    @Override
    public Object e(Object p1, Object p2, Object p3) {
        onEndElement((String) p1, (String) p2, (String) p3);
        return z9.t_2.a;
    }
}
