/*
 * Error consumer for HomeActivity's once-per-second clock. It casts the error to Throwable and
 * only prints its stack trace, so the user sees nothing when the clock stops.
 */
package com.brabetor.ltq.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StackTraceLogger extends Lambda implements Function1 {
    public static final StackTraceLogger INSTANCE = new StackTraceLogger();

    StackTraceLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        invoke((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        th.printStackTrace();
    }
}
