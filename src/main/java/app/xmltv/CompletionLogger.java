package app.xmltv;

import android.util.Log;

import la.n_2;
import la.t_2;

import t8.k_2;

final class CompletionLogger extends n_2 implements ka.a_2 {
    final k_2 emitter;
    final t_2 saved;
    final t_2 skipped;
    final t_2 irrelevant;

    CompletionLogger(k_2 emitter, t_2 saved, t_2 skipped, t_2 irrelevant) {
        super(0);
        this.emitter = emitter;
        this.saved = saved;
        this.skipped = skipped;
        this.irrelevant = irrelevant;
    }

    public final void logCompletion() {
        emitter.onComplete();
        Log.d("XmltvParse2", "Completed Successfully");
        Log.d("XmltvParse2", "Saved " + saved.g + " Skipped " + skipped.g + " Irrelevant " + irrelevant.g);
    }

    @Override
    public Object invoke() {
        logCompletion();
        return z9.t_2.a;
    }
}
