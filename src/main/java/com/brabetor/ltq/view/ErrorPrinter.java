/*
 * Single shared function object that prints a Throwable's stack trace; the untyped invoke casts
 * its argument to Throwable and returns Unit, as the Kotlin function interface requires.
 */
package com.brabetor.ltq.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorPrinter extends Lambda implements Function1 {

    public static final ErrorPrinter INSTANCE = new ErrorPrinter();

    @Override
    public Object invoke(Object it) {
        invoke((Throwable) it);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        it.printStackTrace();
    }

    ErrorPrinter() {
        super(1);
    }

}
