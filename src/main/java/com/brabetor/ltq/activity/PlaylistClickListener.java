/*
 * Handles the playlist button: it hides the player controls, opens the channel list scrolled to
 * the current stream, then starts the list's 20-second auto-hide.
 */
package com.brabetor.ltq.activity;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import viewbinding.ActivityLivePlayerBinding;

final class PlaylistClickListener extends Lambda implements Function1 {
    final ActivityLivePlayerBinding $this_with;
    final LivePlayerActivity this$0;

    PlaylistClickListener(ActivityLivePlayerBinding activityLivePlayerBinding, LivePlayerActivity livePlayerActivity) {
        super(1);
        this.$this_with = activityLivePlayerBinding;
        this.this$0 = livePlayerActivity;
    }

    @Override
    public Object invoke(Object p1) {
        invoke((View) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        this.$this_with.playerView.hideControls();
        LivePlayerActivity.access$openChannelList(this.this$0);
        // Must follow openChannelList, since showChannelList only schedules hiding and would
        // otherwise act on a list that was never shown.
        LivePlayerActivity.access$showChannelList(this.this$0);
    }
}
