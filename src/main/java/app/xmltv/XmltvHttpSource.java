/*
 * Builds one OkHttp call for the configured URL and wraps it in an Observable. On subscription the
 * call runs synchronously, and a successful response is passed with the emitter to SaxParseBlock.
 * Its handlers emit one Epg per programme inside the keep window and complete the stream at
 * document end. Timestamp parsing is delegated to the EpgSource default implementation, which the
 * start handler reaches through this object.
 */
package app.xmltv;

import okhttp3.Response;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;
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
        // Both sources delegate to the same EpgSource default, so they share one timestamp parser.
        return EpgSource.DefaultImpls.parseTimestamp(this, xmltvDate);
    }

    @Override
    public io.reactivex.Observable fetchEpg() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();

        okhttp3.Call call = client.newCall(request);

        // The request runs only on subscription, blocking the subscribing thread. An IOException
        // thrown by execute reaches subscribers as onError through Observable.create.
        return io.reactivex.Observable.create(emitter -> {
            Response response = call.execute();

            // An unsuccessful response emits no items and ends the stream with an error.
            if (!response.isSuccessful()) {
                // The response is closed here because SaxParseBlock, which otherwise closes it, is
                // never created on this path.
                response.close();
                emitter.onError(new IOException("Status code " + response.code()));
                return;
            }

            SaxParserKt.saxParser(new app.xmltv.SaxParseBlock(response, this, emitter));
        });
    }
}
