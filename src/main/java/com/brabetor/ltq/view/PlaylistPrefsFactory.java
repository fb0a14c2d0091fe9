/*
 * Lazy initializer that creates the AppSettings for a PlaylistView from the context given at
 * construction, so nothing is built until the settings are first read.
 */
package com.brabetor.ltq.view;

import android.content.Context;

import app.core.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PlaylistPrefsFactory extends Lambda implements Function0 {

    final Context context;

    public final AppSettings invoke() {
        return new AppSettings(this.context);
    }

    PlaylistPrefsFactory(Context context) {
        super(0);
        this.context = context;
    }

}
