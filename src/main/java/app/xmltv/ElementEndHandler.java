/*
 * Finishes each XMLTV element using the shared parse state. A title or desc end tag stops text
 * collection and copies the gathered text into the current Epg. A programme end tag gives the Epg
 * an id and decides whether to emit it to the same emitter that CompletionLogger later completes.
 * After each emitted programme, a fresh Epg and empty text are installed for the next one.
 */
package app.xmltv;

import com.brabetor.core.data.Epg;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Ref;

import io.reactivex.ObservableEmitter;

final class ElementEndHandler extends Lambda implements Function3 {
    final Ref.BooleanRef collecting;
    final Ref.ObjectRef currentEpg;
    final Ref.ObjectRef text;
    final Ref.BooleanRef parseFailed;
    final ObservableEmitter emitter;

    ElementEndHandler(Ref.BooleanRef collecting, Ref.ObjectRef currentEpg, Ref.ObjectRef text, Ref.BooleanRef parseFailed, ObservableEmitter emitter) {
        super(3);
        this.collecting = collecting;
        this.currentEpg = currentEpg;
        this.text = text;
        this.parseFailed = parseFailed;
        this.emitter = emitter;
    }

    public final void onEndElement(String uri, String localName, String qName) {
        if (kotlin.text.StringsKt.equals(localName, "title", true)) {
            collecting.element = false;
            Epg titleEpg = (Epg) currentEpg.element;
            titleEpg.setTitle((String) text.element);
            // Text is cleared after storing it, so the next title or desc starts from empty
            // instead of carrying this element's text.
            text.element = "";
        } else if (kotlin.text.StringsKt.equals(localName, "desc", true)) {
            collecting.element = false;
            Epg descEpg = (Epg) currentEpg.element;
            descEpg.setDescription((String) text.element);
            text.element = "";
        } else if (kotlin.text.StringsKt.equals(localName, "programme", true)) {
            int compositeId;
            Epg idEpg = (Epg) currentEpg.element;

            Epg channelEpg = (Epg) currentEpg.element;
            String channelId = channelEpg.getChannelId();

            Epg startEpg = (Epg) currentEpg.element;
            long startTimestamp = startEpg.getStartTimestamp();

            Epg endEpg = (Epg) currentEpg.element;

            // The id hashes channel, start and stop together. For channel c1 starting at 100 and
            // stopping at 200, the string hashed is c1:100:200. The mask keeps the low 28 bits, so
            // ids always fall between 0 and 268435455 and are never negative.
            compositeId = (channelId + ":" + startTimestamp + ":" + endEpg.getStopTimestamp()).hashCode() & 0x0FFFFFFF;
            idEpg.setId(compositeId);

            // A timestamp parse failure recorded by the start handler suppresses emission. The
            // else branch only clears the flag so that the next programme is judged on its own.
            if (!parseFailed.element) {
                // Emit only programmes inside the keep window.
                Epg windowStartEpg = (Epg) currentEpg.element;

                // The start time must lie between earliestStart and latestStart inclusive, and the
                // stop time must be at or after earliestStop. A programme starting exactly at
                // latestStart passes, while one starting a millisecond later is not emitted.
                if (windowStartEpg.getStartTimestamp() >= EpgSource.KeepWindow.INSTANCE.getEarliestStart()) {
                    Epg windowEndEpg = (Epg) currentEpg.element;

                    if (windowEndEpg.getStartTimestamp() <= EpgSource.KeepWindow.INSTANCE.getLatestStart()) {
                        Epg stopWindowEpg = (Epg) currentEpg.element;

                        if (stopWindowEpg.getStopTimestamp() >= EpgSource.KeepWindow.INSTANCE.getEarliestStop()) {
                            ObservableEmitter observer = emitter;
                            Epg resultEpg = (Epg) currentEpg.element;
                            observer.onNext(resultEpg);
                            parseFailed.element = false;
                            // A new Epg replaces the emitted one, so later callbacks never mutate
                            // an object already handed to subscribers.
                            currentEpg.element = new Epg();
                            text.element = "";
                        }
                    }
                }
            } else {
                parseFailed.element = false;
            }
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        onEndElement((String) p1, (String) p2, (String) p3);
        return kotlin.Unit.INSTANCE;
    }
}
