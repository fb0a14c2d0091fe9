/*
 * Function reference bound to a SplashActivity that forwards a login failure to its
 * handleException; startLogin creates one per login attempt and passes each stream error into
 * invoke.
 */
package com.brabetor.ltq.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;

final class ErrorHandlerFunction extends FunctionReference implements Function1 {
    ErrorHandlerFunction(Object receiver) {
        super(1, receiver, SplashActivity.class, "handleException", "handleException(Ljava/lang/Throwable;)V", 0);
    }

    /**
     * receiver is the activity passed to the constructor.
     */
    public final void handleError(Throwable th) {
        ((SplashActivity) receiver).handleException(th);
    }

    @Override
    public Object invoke(Object th) {
        handleError((Throwable) th);
        return Unit.INSTANCE;
    }
}
