package app.rx;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.plugins.RxJavaPlugins;

public final class CompletableFromAction extends Completable {
    final Action action;

    public CompletableFromAction(Action action) {
        this.action = action;
    }

    /**
     * Runs the action synchronously on subscribe; a terminal event goes out only while empty.isDisposed()
     * is false.
     */
    @Override
    protected void subscribeActual(CompletableObserver completableObserver) {
        Disposable empty = Disposables.empty();
        completableObserver.onSubscribe(empty);
        try {
            this.action.run();
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            // An error after that check turns true is handed to RxJavaPlugins.onError instead of downstream.
            if (!empty.isDisposed()) {
                completableObserver.onError(th);
            } else {
                RxJavaPlugins.onError(th);
            }
            return;
        }
        if (!empty.isDisposed()) {
            completableObserver.onComplete();
        }
    }
}
