/*
 * Drives the 60-second "still watching" prompt: once a second it rewrites the dialog message with
 * the seconds left, and when time runs out it dismisses the dialog and finishes the activity with
 * an OK result. Both callbacks go through the activity's runOnUiThread before touching the dialog.
 * ConfirmYesListener cancels it when the user answers.
 */
package com.brabetor.ltq.activity;

import android.os.CountDownTimer;

import app.dialogs.ConfirmDialog;

public final class ConfirmCountdownTimer extends CountDownTimer {
    final ConfirmDialog dialog;
    final LivePlayerActivity this$0;

    ConfirmCountdownTimer(LivePlayerActivity ref1, ConfirmDialog d1) {
        // Total 60000 ms, with a tick every 1000 ms.
        super(60000L, 1000L);
        this.this$0 = ref1;

        dialog = d1;

    }

    private static final void onFinish$lambda$1(ConfirmDialog confirmDialog, LivePlayerActivity $this) {
        confirmDialog.dismiss();
        LivePlayerActivity.access$finishWithResult($this);
    }

    private static final void onTick$lambda$0(ConfirmDialog confirmDialog, long $millisUntilFinished) {
        // Integer division truncates, e.g. 59400 ms left shows 59 seconds.
        confirmDialog.setMessage("This app will close if you don't respond within " + ($millisUntilFinished / 1000) + " seconds");
    }

    @Override
    public void onFinish() {
        final ConfirmDialog confirmDialog = this.dialog;
        final LivePlayerActivity activity = this.this$0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                onFinish$lambda$1(confirmDialog, activity);
            }
        });
    }

    @Override
    public void onTick(final long millisUntilFinished) {

        final ConfirmDialog newDialog = this.dialog;
        this.this$0.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                onTick$lambda$0(newDialog, millisUntilFinished);
            }
        });
    }
}
