/*
 * Creates the view binding for one channel-list row; the channel adapter calls it with the parent
 * RecyclerView and a view type, which is ignored because every row uses the same layout.
 */
package com.brabetor.ltq.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.ui.binding.ChannelItemBinding;

final class ChannelViewFactory extends Lambda implements Function2 {
    public static final ChannelViewFactory INSTANCE = new ChannelViewFactory();

    ChannelViewFactory() {
        super(2);
    }

    public final ChannelItemBinding create(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the row's layout params are resolved against it.
        return ChannelItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public Object invoke(Object parent, Object viewType) {
        return create((ViewGroup) parent, ((Number) viewType).intValue());
    }
}
