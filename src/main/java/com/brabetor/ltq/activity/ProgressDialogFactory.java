/*
 * Creates the one progress dialog that UpdateActivity holds lazily and reuses for both the update
 * check and the download.
 */
package com.brabetor.ltq.activity;

import kotlin.jvm.internal.Lambda;

import app.dialogs.ProgressDialogFragment;

import kotlin.jvm.functions.Function0;

final class ProgressDialogFactory extends Lambda implements Function0 {
    public static final ProgressDialogFactory INSTANCE = new ProgressDialogFactory();

    ProgressDialogFactory() {
        super(0);
    }

    @Override
    public final ProgressDialogFragment invoke() {
        ProgressDialogFragment $this$progressDialog = new ProgressDialogFragment();
        // Not cancelable, so the user cannot close it while a request runs; only the activity's
        // callbacks hide or dismiss it.
        $this$progressDialog.setCancelable(false);
        $this$progressDialog.setMessage("Downloading Latest Release");
        return $this$progressDialog;
    }
}
