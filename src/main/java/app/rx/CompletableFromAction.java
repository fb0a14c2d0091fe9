package app.rx;

import t8.c_2;

public final class CompletableFromAction extends t8.b_2 {
    final y8.a_2 action;

    public CompletableFromAction(y8.a_2 action) {
        this.action = action;
    }

    /**
     * Runs the action synchronously on subscribe; a terminal event goes out only while empty.c()
     * is false.
     */
    @Override
    protected void e(c_2 completableObserver) {
        w8.b_2 empty = w8.c_2.b();
        completableObserver.b(empty);
        try {
            this.action.run();
        } catch (Throwable th) {
            x8.b_2.b(th);
            // An error after that check turns true is handed to n9.a_2.n instead of downstream.
            if (!empty.c()) {
                completableObserver.onError(th);
            } else {
                n9.a_2.n(th);
            }
            return;
        }
        if (!empty.c()) {
            completableObserver.onComplete();
        }
    }
}
