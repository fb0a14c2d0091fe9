/*
 * Error callback that prints a throwable's stack trace. The generic invoke casts its argument to
 * Throwable and returns Unit. The sports guide runs it from doOnError.
 */
package ui.sports;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoadErrorLogger extends Lambda implements Function1 {
    public static final LoadErrorLogger INSTANCE = new LoadErrorLogger();

    LoadErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        th.printStackTrace();
    }
}
