package com.brabetor.ltq;

import android.content.Context;

import com.bugsnag.android.j_2;
import com.bugsnag.android.s_2;
import com.evernote.android.job.g_2;
import com.brabetor.core.common.AppStore;

import de.blinkt.openvpn.core.e_2;

import app.core.AppConstants;
import app.jobs.AppJobs;
import app.startup.AppInitializer;

import la.DefaultConstructorMarker;

public final class App extends e_2 {
    public static final App.Companion Companion = new App.Companion(null);
    /**
     * Not used in this class; the crash reporter key is read from AppConstants.
     */
    private static final String apiKey = "YOUR_API_KEY";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called straight after the base context is attached, before onCreate runs.
        j2.a_2.l(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Setup order matters: the initializer runs first, then crash reporting, job creator
        // registration, and preferences last.
        AppInitializer.INSTANCE.init(this);
        j_2.g(this, new s_2(AppConstants.INSTANCE.getApiKey()));
        g_2.i(this).c(new AppJobs.Creator());
        AppStore.INSTANCE.initPreferences(this);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
