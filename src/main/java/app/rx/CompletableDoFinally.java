/*
 * Completable wrapper that passes the source's events through unchanged and runs a given action
 * once when the stream ends. Each subscription wraps the downstream observer in DoFinallyObserver.
 * That wrapper is both the source's observer and the disposable handed downstream. The action
 * fires after onComplete or onError has reached downstream, or after dispose has reached upstream,
 * whichever comes first.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class CompletableDoFinally extends Completable {
    final CompletableSource source;
    final Action onFinally;

    public CompletableDoFinally(CompletableSource source, Action onFinally) {
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        this.source.subscribe(new DoFinallyObserver(observer, onFinally));
    }

    /**
     * Its AtomicInteger value is the run-once flag: 0 until the action starts, 1 afterwards.
     */
    static final class DoFinallyObserver extends AtomicInteger implements CompletableObserver, Disposable {
        final CompletableObserver downstream;
        final Action onFinally;
        Disposable upstream;

        DoFinallyObserver(CompletableObserver completableObserver, Action action) {
            this.downstream = completableObserver;
            this.onFinally = action;
        }

        // Runs the final action only on the first terminal event or disposal
        void runFinallyOnce() {
            // Only the caller that flips 0 to 1 runs the action, so a dispose racing a terminal
            // event still runs it once. Downstream has already terminated, so a non-fatal failure
            // of the action goes to the global error handler instead.
            if (compareAndSet(0, 1)) {
                try {
                    this.onFinally.run();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                }
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                // Downstream receives this wrapper rather than upstream, so its dispose also
                // triggers the action.
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public boolean isDisposed() {
            // Valid only after onSubscribe has stored upstream.
            return this.upstream.isDisposed();
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
            runFinallyOnce();
        }

        @Override
        public void onError(Throwable throwable) {
            // Downstream handles the error first; the action runs afterwards.
            this.downstream.onError(throwable);
            runFinallyOnce();
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
            runFinallyOnce();
        }
    }
}
