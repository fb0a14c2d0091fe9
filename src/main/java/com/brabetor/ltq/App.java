/*
 * Application class, built on ICSOpenVPNApplication, that sets up process-wide services at launch.
 * attachBaseContext installs MultiDex after the base context is attached. onCreate then runs
 * AppInitializer, starts Bugsnag with the key and endpoints from AppConstants, registers the
 * AppJobs job creator with JobManager, and finally sets up AppStore preferences.
 */
package com.brabetor.ltq;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Configuration;
import com.bugsnag.android.EndpointConfiguration;
import com.evernote.android.job.JobManager;
import com.brabetor.core.common.AppStore;

import de.blinkt.openvpn.core.ICSOpenVPNApplication;

import app.core.AppConstants;
import app.jobs.AppJobs;
import app.startup.AppInitializer;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class App extends ICSOpenVPNApplication {
    public static final App.Companion Companion = new App.Companion(null);
    private static final String apiKey = "YOUR_API_KEY";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so that MultiDex is given the context that has just
        // been attached.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.INSTANCE.init(this);
        Configuration bugsnag = new Configuration(AppConstants.INSTANCE.getApiKey());
        // Both endpoints are plain string joins onto the base URL, so the base must end with a
        // separator: a base ending in "/" gives base + "notify" and base + "sessions".
        bugsnag.setEndpoints(new EndpointConfiguration(AppConstants.INSTANCE.getBaseUrl() + "notify", AppConstants.INSTANCE.getBaseUrl() + "sessions"));
        Bugsnag.start(this, bugsnag);
        JobManager.create(this).addJobCreator(new AppJobs.Creator());
        // Runs last, after initializer, Bugsnag and job setup.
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
