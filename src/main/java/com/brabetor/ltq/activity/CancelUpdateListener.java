/*
 * Handles the negative button of the update dialog built in UpdateActivity.showUpdateDialog.
 * invoke unpacks the dialog and the button index and passes them to onNegativeClick.
 */
package com.brabetor.ltq.activity;

import android.content.DialogInterface;

import com.brabetor.api.model.UpdateResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class CancelUpdateListener extends Lambda implements Function2 {
    final UpdateResponse response;
    final UpdateActivity activity;

    CancelUpdateListener(UpdateResponse updateResponse, UpdateActivity updateActivity) {
        super(2);
        this.response = updateResponse;
        this.activity = updateActivity;
    }

    public final void onNegativeClick(final DialogInterface _di, int which) {
        if (_di != null) _di.dismiss();
        // A declined optional update sets skipUpdate, so later checks in this activity emit false
        // without a dialog. A forced update closes the activity instead.
        if (!response.getForceUpdate()) {
            UpdateActivity.access$setSkipUpdate$p(activity, true);
            activity.getUpdateStatusSubject().onNext(false);
        } else {
            activity.finish();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        onNegativeClick((DialogInterface) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
