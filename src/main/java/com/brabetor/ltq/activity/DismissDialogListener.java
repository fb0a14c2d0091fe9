/*
 * Shared, stateless button callback that dismisses the dialog it is attached to and ignores which
 * button was pressed. A null dialog is skipped. HomeActivity.confirmExit uses it as the Cancel
 * action.
 */
package com.brabetor.ltq.activity;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class DismissDialogListener extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    DismissDialogListener() {
        super(2);
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }

    @Override
    public Unit invoke(DialogInterface dialog, Integer which) {
        onClick(dialog, which.intValue());
        return Unit.INSTANCE;
    }
}
