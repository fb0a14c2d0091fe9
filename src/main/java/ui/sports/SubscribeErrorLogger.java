package ui.sports;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Prints the stack trace as the subscriber's error consumer. Because doOnError has already printed
 * it, a failed sports load is printed twice.
 */
final class SubscribeErrorLogger extends Lambda implements Function1 {
    public static final SubscribeErrorLogger INSTANCE = new SubscribeErrorLogger();

    SubscribeErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        th.printStackTrace();
    }
}
