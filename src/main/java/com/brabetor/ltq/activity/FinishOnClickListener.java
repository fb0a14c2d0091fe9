/*
 * Handles the OK button of the download error dialog. It dismisses the dialog and finishes the
 * UpdateActivity, so a failed download ends the screen instead of retrying.
 */
package com.brabetor.ltq.activity;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class FinishOnClickListener extends Lambda implements Function2 {
    final UpdateActivity activity;

    FinishOnClickListener(UpdateActivity updateActivity) {
        super(2);
        this.activity = updateActivity;
    }

    public final void onOkClick(final DialogInterface _di, int which) {
        if (_di != null) _di.dismiss();
        activity.finish();
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        onOkClick((DialogInterface) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
