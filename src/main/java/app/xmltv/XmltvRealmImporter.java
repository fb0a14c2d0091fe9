package app.xmltv;

import android.os.SystemClock;
import android.util.Log;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.Epg;

import fb.b0_2;
import fb.w_2;
import fb.y_2;

import io.realm.n0_2;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import z9.f_2;
import z9.g_2;

/**
 * Streams XMLTV programme elements into Realm in a single SAX pass.
 *
 * When [dedupe] is enabled, a programme is skipped if a programme of the same channel
 * with an overlapping time range is already stored.
 */
public final class XmltvRealmImporter {
    private final String url;
    private final boolean dedupe;
    private final f_2 realmLazy = g_2.a(app.xmltv.RealmFactory.INSTANCE);

    public XmltvRealmImporter(String url, boolean dedupe) {
        this.url = url;
        this.dedupe = dedupe;
    }

    public final n0_2 getRealm() {
        return (n0_2) realmLazy.getValue();
    }

    public final boolean getDedupe() {
        return dedupe;
    }

    /** Returns a Completable that fetches and imports the EPG, then closes the Realm. */
    public final t8.b_2 asCompletable() {
        return t8.b_2.c(this::importFromUrl)
                .b(this::closeRealm);
    }

    private void importFromUrl() throws IOException, ParserConfigurationException, SAXException {
        w_2 client = new w_2();
        y_2 request = new y_2.a_2()
                .n(url)
                .b();

        fb.e_2 call = client.u(request);
        b0_2 response = call.d().a();
        if (response == null) return;

        InputStream stream = response.a();
        if (stream == null) return;

        try (InputStream is = stream) {
            parseStream(is);
        }
    }

    private void parseStream(java.io.InputStream inputStream)
            throws IOException, ParserConfigurationException, SAXException {

        final long[] entities = {0L};
        final long[] startTime = {SystemClock.currentThreadTimeMillis()};

        SAXParserFactory.newInstance().newSAXParser().parse(inputStream, new DefaultHandler() {

            private boolean collecting = false;
            private boolean parseFailed = false;
            private String text = "";
            private Epg currentEpg;

            @Override
            public void startDocument() throws SAXException {
                getRealm().beginTransaction();
                currentEpg = new Epg();
                super.startDocument();
            }

            @Override
            public void endDocument() throws SAXException {
                // Commit the whole import and release the Realm.
                getRealm().C();
                getRealm().close();
                AppStore.INSTANCE.setEpgUpdateTime(System.currentTimeMillis());
                Log.d("LTQ_EPG", "parse:parse(it):endDocument:Time Elapsed "
                        + (SystemClock.currentThreadTimeMillis() - startTime[0])
                        + " Entities " + entities[0]);
                super.endDocument();
            }

            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                try {
                    if (ta.h_2.o(localName, "programme", true)) {
                        currentEpg.setStartTimestamp(timestampOf(attributes.getValue("start")));
                        currentEpg.setStopTimestamp(timestampOf(attributes.getValue("stop")));
                        currentEpg.setStart(attributes.getValue("start"));
                        currentEpg.setEnd(attributes.getValue("stop"));
                        currentEpg.setChannelId(attributes.getValue("channel"));
                    } else if (ta.h_2.o(localName, "title", true)) {
                        collecting = true;
                    } else if (ta.h_2.o(localName, "desc", true)) {
                        collecting = true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    parseFailed = true;
                }
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                if (ta.h_2.o(localName, "title", true)) {
                    collecting = false;
                    currentEpg.setTitle(text);
                    text = "";
                } else if (ta.h_2.o(localName, "desc", true)) {
                    collecting = false;
                    currentEpg.setDescription(text);
                    text = "";
                } else if (ta.h_2.o(localName, "programme", true)) {
                    long count = 0;
                    if (dedupe) {
                        Log.d("LTQ_EPG", "parse:parse(it):endElement:channelId: " + currentEpg.getChannelId());
                        // Count stored programmes of this channel whose time range overlaps this one.
                        count = getRealm().R0(Epg.class).c()
                                .p("channelId", currentEpg.getChannelId(), io.realm.f_2.INSENSITIVE).b().c().c()
                                .E("startTimestamp", currentEpg.getStartTimestamp()).b()
                                .v("stopTimestamp", currentEpg.getStartTimestamp()).b()
                                .E("stopTimestamp", currentEpg.getStopTimestamp()).j().H().c()
                                .E("startTimestamp", currentEpg.getStartTimestamp()).b()
                                .w("stopTimestamp", currentEpg.getStopTimestamp()).j().H().c()
                                .w("startTimestamp", currentEpg.getStartTimestamp()).b()
                                .D("startTimestamp", currentEpg.getStopTimestamp()).b()
                                .v("stopTimestamp", currentEpg.getStartTimestamp()).b()
                                .E("stopTimestamp", currentEpg.getStopTimestamp()).j().H()
                                .c()
                                .w("startTimestamp", currentEpg.getStartTimestamp()).b()
                                .D("startTimestamp", currentEpg.getStopTimestamp()).b()
                                .w("stopTimestamp", currentEpg.getStopTimestamp()).j()
                                .j().j()
                                .f();
                    }
                    if (currentEpg != null) {
                        currentEpg.setId(
                            (currentEpg.getChannelId() + ":" + currentEpg.getStartTimestamp()
                                    + ":" + currentEpg.getStopTimestamp()).hashCode() & 0x0FFFFFFF
                        );
                    }
                    if (!parseFailed && !(count > 0L)) {
                        getRealm().O0(currentEpg);
                        entities[0]++;
                    }
                    parseFailed = false;
                    currentEpg = new Epg();
                    text = "";
                }
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                if (collecting) {
                    text += new String(ch, start, length);
                }
            }
        });
    }

    // A missing XMLTV timestamp maps to -1.
    private long timestampOf(String xmltvDate) throws ParseException {
        if (xmltvDate == null) {
            return -1L;
        }
        return new SimpleDateFormat("yyyyMMddHHmmss z", Locale.getDefault()).parse(xmltvDate).getTime();
    }

    private void closeRealm() {
        n0_2 r = getRealm();
        if (r != null) {
            r.close();
        }
    }
}
