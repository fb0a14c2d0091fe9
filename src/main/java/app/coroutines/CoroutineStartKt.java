/*
 * Starts a suspending function with a receiver. It builds the coroutine without interception,
 * wraps it with the interceptor from the completion's context, and resumes it once with Unit so
 * the body begins running. The final result goes to completion.
 */
package app.coroutines;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineStartKt {
    public static final void startCoroutine(Function2 function2, Object receiver, Continuation completion) {
        Intrinsics.checkNotNullParameter(function2, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function2, receiver, completion));
        Result.Companion companion = Result.Companion;
        // Unit is passed raw because a successful Result is represented by the value itself.
        Object success = Unit.INSTANCE;
        intercepted.resumeWith(success);
    }
}
