/*
 * Lazy initializer that inflates the playlist layout with the given context and attaches it to the
 * PlaylistView, so its child views exist only once the binding is first read.
 */
package com.brabetor.ltq.view;

import android.content.Context;
import android.view.LayoutInflater;

import app.ui.binding.PlaylistViewBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PlaylistBindingFactory extends Lambda implements Function0 {

    final Context context;
    final PlaylistView view;

    public final PlaylistViewBinding invoke() {
        return PlaylistViewBinding.inflate(LayoutInflater.from(this.context), this.view, true);
    }

    PlaylistBindingFactory(Context context, PlaylistView view) {
        super(0);
        this.context = context;
        this.view = view;
    }

}
