/*
 * Lazy initializer that inflates the live controller layout with the controller's own context, so
 * the binding is built on first access.
 */
package com.brabetor.ltq.view;

import android.view.LayoutInflater;

import app.ui.binding.LiveControllerBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LiveBindingFactory extends Lambda implements Function0 {

    final LiveMediaController controller;

    public final LiveControllerBinding invoke() {
        // Passing true attaches the inflated views as children of the controller.
        return LiveControllerBinding.inflate(LayoutInflater.from(controller.getContext()), controller, true);
    }

    LiveBindingFactory(LiveMediaController controller) {
        super(0);
        this.controller = controller;
    }

}
