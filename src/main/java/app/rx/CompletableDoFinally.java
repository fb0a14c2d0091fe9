package app.rx;

import java.util.concurrent.atomic.AtomicInteger;

import t8.c_2;
import t8.d_2;

/**
 * Completable that runs onFinally once, after the source completes, fails or is disposed.
 */
public final class CompletableDoFinally extends t8.b_2 {
    final d_2 source;
    final y8.a_2 onFinally;

    public CompletableDoFinally(d_2 source, y8.a_2 onFinally) {
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override
    protected void e(c_2 observer) {
        this.source.a(new DoFinallyObserver(observer, onFinally));
    }

    /**
     * Extends AtomicInteger so the 0-to-1 switch in runFinallyOnce holds across threads.
     */
    static final class DoFinallyObserver extends AtomicInteger implements c_2, w8.b_2 {
        final c_2 downstream;
        final y8.a_2 onFinally;
        w8.b_2 upstream;

        DoFinallyObserver(c_2 completableObserver, y8.a_2 action) {
            this.downstream = completableObserver;
            this.onFinally = action;
        }

        // Runs the final action only on the first terminal event or disposal
        void runFinallyOnce() {
            if (compareAndSet(0, 1)) {
                try {
                    this.onFinally.run();
                } catch (Throwable e) {
                    // Errors from the action never reach downstream, which has already had its
                    // terminal event.
                    x8.b_2.b(e);
                    n9.a_2.n(e);
                }
            }
        }

        @Override
        public void b(w8.b_2 disposable) {
            if (z8.c_2.j(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.b(this);
            }
        }

        @Override
        public boolean c() {
            // Valid only after b has stored upstream.
            return this.upstream.c();
        }

        @Override
        public void d() {
            // Upstream is disposed before the action, so the action runs after cancellation.
            this.upstream.d();
            runFinallyOnce();
        }

        @Override
        public void onError(Throwable throwable) {
            // Downstream is notified first; the final action runs after.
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
