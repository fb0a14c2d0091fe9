/*
 * Builds the shared parse state for one XMLTV stream, hands it to callback objects on the SAX
 * scope, and then parses the response body. The Ref holders are the only link between the
 * callbacks. The start handler fills the current Epg and raises collecting, the character
 * collector appends to text, and the end handler copies text into the Epg and emits finished
 * programmes. All callbacks are registered before parse is called.
 */
package app.xmltv;

import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Ref;

import io.reactivex.ObservableEmitter;

final class SaxParseBlock extends Lambda implements Function1 {
    final Response response;
    final XmltvHttpSource source;
    final ObservableEmitter emitter;

    SaxParseBlock(Response response, XmltvHttpSource source, ObservableEmitter emitter) {
        super(1);
        this.response = response;
        this.source = source;
        this.emitter = emitter;
    }

    // Shared state for the callbacks registered below.
    public final void parseWith(SaxParserScope saxParser) {
        // currentEpg starts null. ResetEpgAction fills it at document start, before any element
        // handler reads it.
        final Ref.ObjectRef currentEpg = new Ref.ObjectRef();
        Ref.BooleanRef collecting = new Ref.BooleanRef();
        Ref.ObjectRef text = new Ref.ObjectRef();
        // Text starts empty rather than null, because the collector concatenates onto it; a null
        // holder would produce a leading null in the first title.
        text.element = "";
        Ref.BooleanRef parseFailed = new Ref.BooleanRef();

        // Counters reported on completion.
        Ref.IntRef saved = new Ref.IntRef();
        Ref.IntRef skipped = new Ref.IntRef();
        Ref.IntRef irrelevant = new Ref.IntRef();

        // --- Start Callbacks ---
        saxParser.onStartDocument(new app.xmltv.ResetEpgAction(currentEpg));

        // --- Element Callbacks ---
        saxParser.onStartElement(new app.xmltv.ProgrammeStartHandler(currentEpg, source, collecting, parseFailed));
        saxParser.onEndElement(new app.xmltv.ElementEndHandler(collecting, currentEpg, text, parseFailed, emitter));

        // --- Done Callbacks ---
        saxParser.onEndDocument(new app.xmltv.CompletionLogger(emitter, saved, skipped, irrelevant));

        // --- Character Callbacks ---
        saxParser.onCharacters(new app.xmltv.CharacterCollector(collecting, text));

        // Parse the body stream while the response is open; the response is closed afterwards.
        try (Response httpResponse = response) {
            ResponseBody body = httpResponse.body();
            // When there is no body, the stream stays null and parsing is skipped, but the try
            // block still closes the response.
            java.io.InputStream stream = body != null ? body.byteStream() : null;
            if (stream != null) {
                saxParser.parse(stream);
            }
        }
    }

    @Override
    public Object invoke(Object p1) {
        parseWith((SaxParserScope) p1);
        return kotlin.Unit.INSTANCE;
    }
}
