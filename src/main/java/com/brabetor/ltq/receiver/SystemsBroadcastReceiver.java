/*
 * Starts the splash activity once the device finishes booting, but only when the stored auto-start
 * setting is on; any exception from reading the setting or launching is caught and printed.
 */
package com.brabetor.ltq.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.AppSettings;

import com.brabetor.ltq.activity.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SystemsBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        try {
            if (Intrinsics.areEqual(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)
                    && new AppSettings(context).isAutoStart()) {
                Intent intent2 = new Intent(context, SplashActivity.class);
                intent2.addCategory(Intent.CATEGORY_LAUNCHER);
                // A receiver's context is not an activity, so the launch needs a new task or
                // startActivity would fail.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
