/*
 * A singleton, reachable from Java as INSTANCE, whose init passes the context to App's companion
 * initialize.
 */
package app.startup;

import android.content.Context;

import app.core2.App;

public final class AppInitializer {
    public static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {
    }

    public final void init(Context context) {
        App.Companion.initialize(context);
    }
}
