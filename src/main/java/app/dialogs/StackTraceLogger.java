/*
 * A stateless singleton callback that prints a Throwable's stack trace to standard error; the
 * generic invoke casts its argument to Throwable and returns Unit.
 */
package app.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StackTraceLogger extends Lambda implements Function1 {
    public static final StackTraceLogger INSTANCE = new StackTraceLogger();

    StackTraceLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        th.printStackTrace();
    }
}
