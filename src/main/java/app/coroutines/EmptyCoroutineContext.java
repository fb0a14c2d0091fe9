package app.coroutines;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

import la.m_2;

/**
 * Identity context: plus returns the other side, get finds nothing, fold returns initial
 * unchanged.
 */
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        m_2.f(context, "context");
        return context;
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        m_2.f(key, "key");
        return null;
    }

    /**
     * Constant hash for the single INSTANCE.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        m_2.f(operation, "operation");
        return initial;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        m_2.f(key, "key");
        return this;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }

    /**
     * Private so INSTANCE stays the only instance created in code.
     */
    private EmptyCoroutineContext() {
    }
}
