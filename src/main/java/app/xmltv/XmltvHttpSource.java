package app.xmltv;

import fb.a0_2;
import fb.w_2;
import fb.y_2;

import java.text.ParseException;

/**
 * Streams a remote XMLTV EPG document over HTTP and emits only programmes that
 * fall within the KeepWindow range.
 *
 * The response body is consumed as an InputStream and handed to a SAX parser,
 * so the document is never fully buffered in memory.
 */
public final class XmltvHttpSource implements EpgSource {
    private final String url;

    public XmltvHttpSource(String url) {
        this.url = url;
    }

    @Override
    public long parseTimestamp(String xmltvDate) throws ParseException {
        return EpgSource.DefaultImpls.parseTimestamp(this, xmltvDate);
    }

    @Override
    public t8.j_2 fetchEpg() {
        w_2 client = new w_2();
        y_2 request = new y_2.a_2()
                .n(url)
                .b();

        fb.e_2 call = client.u(request);

        return t8.j_2.d(emitter -> {
            a0_2 response = call.d();

            // Unsuccessful responses emit nothing.
            if (!response.M()) {
                return;
            }

            SaxParserKt.saxParser$default(null, new app.xmltv.SaxParseBlock(response, this, emitter), 1, null);
        });
    }
}
