/*
 * Singleton one-argument function used as the import's error callback; it prints the Throwable's
 * stack trace and returns Unit.
 */
package com.brabetor.core.epg;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE;

    public void invoke(Throwable it) {
        it.printStackTrace();
    }

    @Override
    public Object invoke(Object value) {
        // The cast throws ClassCastException if the value passed is not a Throwable.
        this.invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    ErrorLogger() {
        super(1);
    }

    static  {
        ErrorLogger instance = new ErrorLogger();
        INSTANCE = instance;
    }
}
