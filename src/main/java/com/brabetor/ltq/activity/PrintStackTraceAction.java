/*
 * Error logger for the doOnError step in checkForUpdate. It prints the stack trace before the
 * error reaches onUpdateCheckFailed, and the throwable must be non-null.
 */
package com.brabetor.ltq.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PrintStackTraceAction extends Lambda implements Function1 {
    public static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    PrintStackTraceAction() {
        super(1);
    }

    public final void invoke(final Throwable th) {
        th.printStackTrace();
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }
}
