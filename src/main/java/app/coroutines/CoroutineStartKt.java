package app.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import la.m_2;

public abstract class CoroutineStartKt {
    /**
     * Resumes the built continuation once with a successful Unit to start running function2 on
     * receiver.
     */
    public static final void startCoroutine(Function2 function2, Object receiver, Continuation completion) {
        m_2.f(function2, "<this>");
        m_2.f(completion, "completion");
        Continuation intercepted = ea.b_2.b(ea.b_2.a(function2, receiver, completion));
        z9.l_2.a_2 companion = z9.l_2.g;
        Object success = z9.l_2.a(Unit.INSTANCE);
        intercepted.resumeWith(success);
    }
}
