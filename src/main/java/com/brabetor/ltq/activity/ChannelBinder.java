/*
 * Fills one channel-list row from a Stream and makes tapping the row switch playback to that
 * stream. The generic invoke casts its three arguments and forwards them to the typed invoke,
 * which the channel adapter calls for each row it binds.
 */
package com.brabetor.ltq.activity;

import android.view.View;
import android.widget.TextView;

import com.brabetor.core.data.Stream;

import java.util.Arrays;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import app.ui.binding.ChannelItemBinding;

final class ChannelBinder extends Lambda implements Function3 {
    final LivePlayerActivity this$0;

    ChannelBinder(LivePlayerActivity livePlayerActivity) {
        super(3);
        this.this$0 = livePlayerActivity;
    }

    /**
     * Order matters: the stream is stored first so updateNowPlaying and playCurrentStream both
     * read the new one, and showChannelList restarts the list's 20-second auto-hide so the list
     * stays open after the tap.
     */
    private static final void invoke$lambda$1(LivePlayerActivity livePlayerActivity, Stream stream, View v) {
        LivePlayerActivity.access$setSelectedStream$p(livePlayerActivity, stream);
        LivePlayerActivity.access$updateNowPlaying(livePlayerActivity);
        LivePlayerActivity.access$showChannelList(livePlayerActivity);
        LivePlayerActivity.access$playCurrentStream(livePlayerActivity);
    }

    public final void invoke(ChannelItemBinding item, int position, Stream data) {
        TextView titleView = item.txtTitle;
        String val = "%04d - %s";
        Object[] args = new Object[]{Integer.valueOf(data.getNum()), data.getName()};
        // Pads the channel number to four digits, e.g. number 7 named "News" gives "0007 - News".
        String label = String.format(val, Arrays.copyOf(args, args.length));
        titleView.setText(label);
        item.container.setOnClickListener(v -> invoke$lambda$1(this$0, data, v));
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        invoke((ChannelItemBinding) p1, ((Number) p2).intValue(), (Stream) p3);
        return Unit.INSTANCE;
    }
}
