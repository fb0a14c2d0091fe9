/*
 * Leaves one Bugsnag breadcrumb when initialize's live categories fetch is subscribed, marking
 * that the API calls are starting. The Disposable it receives is ignored.
 */
package app.catalog2;

import com.bugsnag.android.Bugsnag;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;

final class InitLogger extends Lambda implements Function1 {
    public static final InitLogger INSTANCE = new InitLogger();

    InitLogger() {
        super(1);
    }

    public final void logInitCalling(Disposable it) {
        Bugsnag.leaveBreadcrumb("Core:initialize calling api");
    }

    @Override
    public Object invoke(Object subscription) {
        this.logInitCalling((Disposable) subscription);
        return Unit.INSTANCE;
    }
}
