/*
 * Handles the "Yes" button of the inactivity dialog: it stops the closing countdown and any
 * pending inactivity task, starts a fresh inactivity period and closes the dialog. The generic
 * invoke unboxes the button index and forwards to the typed invoke.
 */
package com.brabetor.ltq.activity;

import android.content.DialogInterface;
import android.os.CountDownTimer;

import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ConfirmYesListener extends Lambda implements Function2 {
    final LivePlayerActivity this$0;

    ConfirmYesListener(LivePlayerActivity livePlayerActivity) {
        super(2);
        this.this$0 = livePlayerActivity;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((DialogInterface) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(DialogInterface dialog, int which) {
        try {
            CountDownTimer countdownTimer = this.this$0.getCountdownTimer();
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }

            TimerTask inactivityTask = this.this$0.getInactivityTask();
            if (inactivityTask != null) {
                inactivityTask.cancel();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // scheduleInactivityTimer builds a new TimerTask each time, as a cancelled task cannot be
        // scheduled again.
        LivePlayerActivity.access$scheduleInactivityTimer(this.this$0);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
