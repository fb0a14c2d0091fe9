package app.xmltv;

import fb.a0_2;
import fb.b0_2;

import ka.l_2;

import la.n_2;
import la.s_2;
import la.t_2;
import la.u_2;

import t8.k_2;

final class SaxParseBlock extends n_2 implements l_2 {
    final a0_2 response;
    final XmltvHttpSource source;
    final k_2 emitter;

    SaxParseBlock(a0_2 response, XmltvHttpSource source, k_2 emitter) {
        super(1);
        this.response = response;
        this.source = source;
        this.emitter = emitter;
    }

    // Shared state for the callbacks registered below.
    public final void parseWith(SaxParserScope saxParser) {
        final u_2 currentEpg = new u_2();
        s_2 collecting = new s_2();
        u_2 text = new u_2();
        text.g = "";
        s_2 parseFailed = new s_2();

        // Counters reported on completion.
        t_2 saved = new t_2();
        t_2 skipped = new t_2();
        t_2 irrelevant = new t_2();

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
        try (a0_2 httpResponse = response) {
            b0_2 body = httpResponse.a();
            java.io.InputStream stream = body != null ? body.a() : null;
            if (stream != null) {
                saxParser.parse(stream);
            }
        }
    }

    @Override
    public Object invoke(Object p1) {
        parseWith((SaxParserScope) p1);
        return z9.t_2.a;
    }
}
