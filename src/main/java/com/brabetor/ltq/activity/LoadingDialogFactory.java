/*
 * Builds the single progress dialog that HomeActivity creates lazily on first use. It starts
 * non-cancelable with "Loading Data...", though updateEpg later makes it cancelable and callers
 * overwrite the message.
 */
package com.brabetor.ltq.activity;

import app.dialogs.ProgressDialogFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoadingDialogFactory extends Lambda implements Function0 {
    public static final LoadingDialogFactory INSTANCE = new LoadingDialogFactory();

    LoadingDialogFactory() {
        super(0);
    }

    @Override
    public final ProgressDialogFragment invoke() {
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setCancelable(false);
        progressDialogFragment.setMessage("Loading Data...");
        return progressDialogFragment;
    }
}
