/*
 * Handles a failed EPG import. It cancels the open import transaction so no programme from that
 * run is kept, closes the realm, forwards the error to the Observable's subscriber and prints the
 * stack trace.
 */
package app.catalog2;

import io.realm.Realm;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.reactivex.ObservableEmitter;

import kotlin.Unit;

final class EpgErrorHandler extends Lambda implements Function1 {
    final Realm val$realm;
    final ObservableEmitter val$emitter;

    EpgErrorHandler(Realm realm, ObservableEmitter emitter) {
        super(1);
        this.val$realm = realm;
        this.val$emitter = emitter;
    }

    @Override
    public Object invoke(Object error) {
        this.invoke((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        this.val$realm.cancelTransaction();
        this.val$realm.close();
        this.val$emitter.onError(it);
        it.printStackTrace();
    }
}
