/*
 * Lazy initializer that inflates the VOD controller layout with the controller's context and
 * attaches it to the controller, so the views are built on the first getBinding call.
 */
package com.brabetor.ltq.view;

import android.view.LayoutInflater;

import app.ui.binding.VodControllerBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VodBindingFactory extends Lambda implements Function0 {

    final VodMediaController controller;

    public final VodControllerBinding invoke() {
        return VodControllerBinding.inflate(LayoutInflater.from(controller.getContext()), controller, true);
    }

    VodBindingFactory(VodMediaController controller) {
        super(0);
        this.controller = controller;
    }

}
