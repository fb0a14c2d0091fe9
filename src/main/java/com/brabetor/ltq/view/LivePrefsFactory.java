/*
 * Lazy initializer that builds an AppSettings from the live controller's context; the lazy wrapper
 * creates one instance per controller, on first use.
 */
package com.brabetor.ltq.view;

import app.core.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LivePrefsFactory extends Lambda implements Function0 {

    final LiveMediaController controller;

    public final AppSettings invoke() {
        return new AppSettings(controller.getContext());
    }

    LivePrefsFactory(LiveMediaController controller) {
        super(0);
        this.controller = controller;
    }

}
