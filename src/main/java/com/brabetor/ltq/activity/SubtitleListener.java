/*
 * Receives subtitle text from the player controller and passes each string straight to the player
 * view for display; it holds only the activity's view binding, which LivePlayerActivity supplies
 * when it starts playback.
 */
package com.brabetor.ltq.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import viewbinding.ActivityLivePlayerBinding;

final class SubtitleListener extends Lambda implements Function1 {
    final ActivityLivePlayerBinding $this_with;

    SubtitleListener(ActivityLivePlayerBinding activityLivePlayerBinding) {
        super(1);
        this.$this_with = activityLivePlayerBinding;
    }

    @Override
    public Object invoke(Object p1) {
        invoke((String) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        this.$this_with.playerView.setSubTitles(it);
    }
}
