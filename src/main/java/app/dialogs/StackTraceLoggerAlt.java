/*
 * A singleton one-argument callback with the same behaviour as StackTraceLogger: it casts its
 * argument to Throwable, prints the stack trace to standard error and returns Unit.
 */
package app.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StackTraceLoggerAlt extends Lambda implements Function1 {
    public static final StackTraceLoggerAlt INSTANCE = new StackTraceLoggerAlt();

    StackTraceLoggerAlt() {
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
