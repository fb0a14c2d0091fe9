/*
 * Fetches an XMLTV document with OkHttp and writes its programmes straight into Realm while a SAX
 * handler walks the stream. asCompletable drives importFromUrl, which opens the body stream and
 * hands it to parseStream. The anonymous handler keeps per-programme state in its own fields: it
 * fills one Epg from start-tag attributes and title or desc text, then writes it at the programme
 * end tag. The handler and closeRealm share the Realm from a lazy holder, and a single transaction
 * brackets the whole document.
 */
package app.xmltv;

import android.os.SystemClock;
import android.util.Log;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.Epg;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import io.realm.Realm;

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

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Streams XMLTV programme elements into Realm in a single SAX pass.
 *
 * When [dedupe] is enabled, a programme is skipped if a programme of the same channel
 * with an overlapping time range is already stored.
 */
public final class XmltvRealmImporter {
    private final String url;
    private final boolean dedupe;
    /**
     * The Realm opens on the first getRealm call, and Realm instances are bound to the thread that
     * opened them.
     */
    private final Lazy realmLazy = LazyKt.lazy(app.xmltv.RealmFactory.INSTANCE);

    public XmltvRealmImporter(String url, boolean dedupe) {
        this.url = url;
        this.dedupe = dedupe;
    }

    public final Realm getRealm() {
        return (Realm) realmLazy.getValue();
    }

    public final boolean getDedupe() {
        return dedupe;
    }

    /** Returns a Completable that fetches and imports the EPG, then closes the Realm. */
    public final io.reactivex.Completable asCompletable() {
        // fromAction runs the whole fetch and parse synchronously on the subscribing thread.
        // doFinally then closes the Realm whether the import completes, fails or is disposed.
        return io.reactivex.Completable.fromAction(this::importFromUrl)
                .doFinally(this::closeRealm);
    }

    private void importFromUrl() throws IOException, ParserConfigurationException, SAXException {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();

        okhttp3.Call call = client.newCall(request);
        ResponseBody response = call.execute().body();
        // A null body returns before parsing, so no transaction is opened and the Completable
        // still completes normally.
        if (response == null) return;

        InputStream stream = response.byteStream();
        if (stream == null) return;

        // try-with-resources closes the body stream once parsing returns or throws.
        try (InputStream is = stream) {
            parseStream(is);
        }
    }

    private void parseStream(java.io.InputStream inputStream)
            throws IOException, ParserConfigurationException, SAXException {

        // Single-element arrays let the anonymous handler update and read these values, because
        // captured locals must be effectively final.
        final long[] entities = {0L};
        // This is thread CPU time, so the elapsed figure logged at document end leaves out time
        // the thread spent blocked, such as waiting on the network.
        final long[] startTime = {SystemClock.currentThreadTimeMillis()};

        SAXParserFactory.newInstance().newSAXParser().parse(inputStream, new DefaultHandler() {

            private boolean collecting = false;
            private boolean parseFailed = false;
            private String text = "";
            private Epg currentEpg;

            @Override
            public void startDocument() throws SAXException {
                // One transaction spans the whole document, so every insert below becomes visible
                // together when endDocument commits.
                getRealm().beginTransaction();
                currentEpg = new Epg();
                super.startDocument();
            }

            @Override
            public void endDocument() throws SAXException {
                // Commit the whole import and release the Realm.
                getRealm().commitTransaction();
                getRealm().close();
                // The update time is recorded only after the commit, using wall-clock time.
                AppStore.INSTANCE.setEpgUpdateTime(System.currentTimeMillis());
                Log.d("LTQ_EPG", "parse:parse(it):endDocument:Time Elapsed "
                        + (SystemClock.currentThreadTimeMillis() - startTime[0])
                        + " Entities " + entities[0]);
                super.endDocument();
            }

            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                try {
                    if (kotlin.text.StringsKt.equals(localName, "programme", true)) {
                        // The times are kept twice. They are parsed to epoch milliseconds for the
                        // dedupe query and the id, and stored as raw attribute strings through
                        // setStart and setEnd. If start fails to parse, every later setter is
                        // skipped for this programme.
                        currentEpg.setStartTimestamp(timestampOf(attributes.getValue("start")));
                        currentEpg.setStopTimestamp(timestampOf(attributes.getValue("stop")));
                        currentEpg.setStart(attributes.getValue("start"));
                        currentEpg.setEnd(attributes.getValue("stop"));
                        currentEpg.setChannelId(attributes.getValue("channel"));
                    } else if (kotlin.text.StringsKt.equals(localName, "title", true)) {
                        collecting = true;
                    } else if (kotlin.text.StringsKt.equals(localName, "desc", true)) {
                        collecting = true;
                    }
                } catch (ParseException e) {
                    // The failure is remembered until this programme's end tag, where it blocks
                    // the insert.
                    e.printStackTrace();
                    parseFailed = true;
                }
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                if (kotlin.text.StringsKt.equals(localName, "title", true)) {
                    collecting = false;
                    currentEpg.setTitle(text);
                    text = "";
                } else if (kotlin.text.StringsKt.equals(localName, "desc", true)) {
                    collecting = false;
                    currentEpg.setDescription(text);
                    text = "";
                } else if (kotlin.text.StringsKt.equals(localName, "programme", true)) {
                    long count = 0;
                    // The four groups match a stored programme that starts at or before this one
                    // and ends inside it, one that covers it, one lying inside it, and one that
                    // starts inside it and ends at or after it. For a new programme from 100 to
                    // 200, a stored 150 to 250 counts. A stored 200 to 300 or 50 to 100 does not,
                    // so programmes that only touch at an edge never block each other.
                    if (dedupe) {
                        Log.d("LTQ_EPG", "parse:parse(it):endElement:channelId: " + currentEpg.getChannelId());
                        // Count stored programmes of this channel whose time range overlaps this one.
                        count = getRealm().where(Epg.class).beginGroup()
                                .equalTo("channelId", currentEpg.getChannelId(), io.realm.Case.INSENSITIVE).and().beginGroup().beginGroup()
                                .lessThanOrEqualTo("startTimestamp", currentEpg.getStartTimestamp()).and()
                                .greaterThan("stopTimestamp", currentEpg.getStartTimestamp()).and()
                                .lessThanOrEqualTo("stopTimestamp", currentEpg.getStopTimestamp()).endGroup().or().beginGroup()
                                .lessThanOrEqualTo("startTimestamp", currentEpg.getStartTimestamp()).and()
                                .greaterThanOrEqualTo("stopTimestamp", currentEpg.getStopTimestamp()).endGroup().or().beginGroup()
                                .greaterThanOrEqualTo("startTimestamp", currentEpg.getStartTimestamp()).and()
                                .lessThan("startTimestamp", currentEpg.getStopTimestamp()).and()
                                .greaterThan("stopTimestamp", currentEpg.getStartTimestamp()).and()
                                .lessThanOrEqualTo("stopTimestamp", currentEpg.getStopTimestamp()).endGroup().or()
                                .beginGroup()
                                .greaterThanOrEqualTo("startTimestamp", currentEpg.getStartTimestamp()).and()
                                .lessThan("startTimestamp", currentEpg.getStopTimestamp()).and()
                                .greaterThanOrEqualTo("stopTimestamp", currentEpg.getStopTimestamp()).endGroup()
                                .endGroup().endGroup()
                                .count();
                    }
                    if (currentEpg != null) {
                        // The id hashes channel, start and stop; for example, channel c1 from 100
                        // to 200 hashes c1:100:200. Masking keeps the low 28 bits, so the id is
                        // never negative and stays at most 268435455.
                        currentEpg.setId(
                            (currentEpg.getChannelId() + ":" + currentEpg.getStartTimestamp()
                                    + ":" + currentEpg.getStopTimestamp()).hashCode() & 0x0FFFFFFF
                        );
                    }
                    // A programme is written only when its timestamps parsed and no overlapping
                    // stored programme exists. With dedupe off, count stays 0, so only parse
                    // failures block the write.
                    if (!parseFailed && !(count > 0L)) {
                        getRealm().insertOrUpdate(currentEpg);
                        entities[0]++;
                    }
                    // Per-programme state is reset after every programme end tag, whether or not
                    // it was written, so a failure or overlap affects only that one element.
                    parseFailed = false;
                    currentEpg = new Epg();
                    text = "";
                }
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                if (collecting) {
                    // Chunks are appended because SAX may split one text node across several
                    // calls.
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
        // The pattern expects year through second as fourteen digits, then a space and a zone,
        // read in the device's default locale. Input whose beginning does not match throws
        // ParseException, which startElement turns into parseFailed.
        return new SimpleDateFormat("yyyyMMddHHmmss z", Locale.getDefault()).parse(xmltvDate).getTime();
    }

    private void closeRealm() {
        // This reuses the lazy instance; if nothing has called getRealm yet, this call opens the
        // Realm just to close it.
        Realm r = getRealm();
        if (r != null) {
            r.close();
        }
    }
}
