/*
 * Picks the clock pattern from the controller's settings: a time format of 12 gives a 12-hour
 * pattern with an AM/PM marker, and any other value gives 24-hour.
 */
package com.brabetor.ltq.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LiveTimeFormatProvider extends Lambda implements Function0 {

    final LiveMediaController controller;

    public final String invoke() {
        return LiveMediaController.prefsOf(controller).getTimeFormat() == 12 ? "hh:mm a" : "HH:mm";
    }

    LiveTimeFormatProvider(LiveMediaController controller) {
        super(0);
        this.controller = controller;
    }

}
