/*
 * Timer callback for a VOD controller's info text: when invoked with a tick, it hides the info
 * view and disposes the controller's current subscription, so a finished timer does not stay
 * registered.
 */
package com.brabetor.ltq.view;

import app.core.UiUtilsKt;
import app.ui.binding.VodControllerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import io.reactivex.disposables.Disposable;

final class InfoHideSubscriber extends Lambda implements Function1 {

    final VodControllerBinding binding;
    final VodMediaController this_showInfo;

    /**
     * The Long tick is ignored. The disposable is read from the controller when the tick arrives,
     * so it is whatever showInfo stored last.
     */
    public final void hideInfoAndDispose(Long it) {
        UiUtilsKt.hide(binding.info);
        Disposable disposable = this_showInfo.getDisposable();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public Object invoke(Object it) {
        hideInfoAndDispose((Long) it);
        return Unit.INSTANCE;
    }

    InfoHideSubscriber(VodControllerBinding binding, VodMediaController this_showInfo) {
        super(1);
        this.binding = binding;
        this.this_showInfo = this_showInfo;
    }

}
