package app.catalog2;

import com.bugsnag.android.j_2;

import ka.l_2;

import la.n_2;

import w8.b_2;

import z9.t_2;

/**
 * Invoked on subscription to the live categories fetch; it only leaves a breadcrumb.
 */
final class InitLogger extends n_2 implements l_2 {
    public static final InitLogger INSTANCE = new InitLogger();

    InitLogger() {
        super(1);
    }

    public final void logInitCalling(b_2 it) {
        j_2.b("Core:initialize calling api");
    }

    @Override
    public Object invoke(Object subscription) {
        this.logInitCalling((b_2) subscription);
        return t_2.a;
    }
}
