package app.catalog2;

import io.realm.n0_2;

import ka.l_2;

import la.n_2;

import t8.k_2;

import z9.t_2;

/**
 * On a parse error it cancels the open transaction before signalling the error, so no partial
 * import is committed.
 */
final class EpgErrorHandler extends n_2 implements l_2 {
    final n0_2 val$realm;
    final k_2 val$emitter;

    EpgErrorHandler(n0_2 realm, k_2 emitter) {
        super(1);
        this.val$realm = realm;
        this.val$emitter = emitter;
    }

    @Override
    public Object invoke(Object error) {
        this.invoke((Throwable) error);
        return t_2.a;
    }

    public final void invoke(Throwable it) {
        // The realm is not closed here; only finishEpgImport closes it.
        this.val$realm.a();
        this.val$emitter.onError(it);
        it.printStackTrace();
    }
}
