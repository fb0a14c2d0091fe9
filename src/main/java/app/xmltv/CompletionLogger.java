/*
 * Runs once at document end. It completes the shared emitter, then logs a success line and the
 * three shared counters. The counters are the IntRef holders created with the other parse state in
 * SaxParseBlock, so the values logged are whatever those holders contain at that moment.
 */
package app.xmltv;

import android.util.Log;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import io.reactivex.ObservableEmitter;

final class CompletionLogger extends Lambda implements kotlin.jvm.functions.Function0 {
    final ObservableEmitter emitter;
    final Ref.IntRef saved;
    final Ref.IntRef skipped;
    final Ref.IntRef irrelevant;

    CompletionLogger(ObservableEmitter emitter, Ref.IntRef saved, Ref.IntRef skipped, Ref.IntRef irrelevant) {
        super(0);
        this.emitter = emitter;
        this.saved = saved;
        this.skipped = skipped;
        this.irrelevant = irrelevant;
    }

    public final void logCompletion() {
        // Downstream receives onComplete before the log lines are written, and the emitter accepts
        // no further items after this call.
        emitter.onComplete();
        Log.d("XmltvParse2", "Completed Successfully");
        Log.d("XmltvParse2", "Saved " + saved.element + " Skipped " + skipped.element + " Irrelevant " + irrelevant.element);
    }

    @Override
    public Object invoke() {
        logCompletion();
        return kotlin.Unit.INSTANCE;
    }
}
