/*
 * Receives each player state change: it forwards the state to the player view's controller overlay
 * and, whenever playback reaches PLAYING, starts a fresh inactivity period in LivePlayerActivity.
 * The generic invoke casts its argument and forwards to the typed invoke.
 */
package com.brabetor.ltq.activity;

import dev.sajidali.onplayer.core.Player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import viewbinding.ActivityLivePlayerBinding;

final class PlayerStateListener extends Lambda implements Function1 {
    final ActivityLivePlayerBinding $this_with;
    final LivePlayerActivity this$0;

    PlayerStateListener(ActivityLivePlayerBinding activityLivePlayerBinding, LivePlayerActivity livePlayerActivity) {
        super(1);
        this.$this_with = activityLivePlayerBinding;
        this.this$0 = livePlayerActivity;
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Player.State) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Player.State state) {
        // The same state is passed as both arguments.
        this.$this_with.playerView.onPlayerStateChanged(state, state);
        if (state == Player.State.PLAYING) {
            LivePlayerActivity.access$scheduleInactivityTimer(this.this$0);
        }
    }
}
