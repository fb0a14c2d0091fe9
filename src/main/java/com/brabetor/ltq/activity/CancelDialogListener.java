/*
 * Shared two-argument click callback that dismisses whatever dialog it is given and ignores which
 * button was pressed; the dialog builder calls invoke, which unboxes the index and returns Unit.
 */
package com.brabetor.ltq.activity;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class CancelDialogListener extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {

    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    CancelDialogListener() {
        super(2);
    }

    public final void onClick(DialogInterface dialog, int which) {
        // A null dialog is simply skipped.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Unit invoke(
            DialogInterface dialogInterface, Integer num) {
        onClick(dialogInterface, num.intValue());
        return Unit.INSTANCE;
    }
}
