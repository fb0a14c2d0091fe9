/*
 * Shared error callback that prints a received Throwable's stack trace; LivePlayerActivity uses it
 * for errors from the controls' 10-second auto-hide timer.
 */
package com.brabetor.ltq.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StreamErrorLogger extends Lambda implements Function1 {
    public static final StreamErrorLogger INSTANCE = new StreamErrorLogger();

    StreamErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        it.printStackTrace();
    }
}
