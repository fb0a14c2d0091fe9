/*
 * Handles the positive button of the update dialog: it either downloads the APK from the app's own
 * server or sends the user to the store listing. invoke unpacks the dialog and the button index
 * and passes them to onPositiveClick.
 */
package com.brabetor.ltq.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brabetor.api.model.UpdateResponse;

import app.core.AppConstants;
import app.core.UiUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class UpdateClickListener extends Lambda implements Function2 {
    final UpdateResponse response;
    final UpdateActivity activity;

    UpdateClickListener(UpdateResponse updateResponse, UpdateActivity updateActivity) {
        super(2);
        this.response = updateResponse;
        this.activity = updateActivity;
    }

    public final void onPositiveClick(final DialogInterface _di, int which) {
        if (_di != null) _di.dismiss();
        // The APK is downloaded directly when the response marks the update available or the Play
        // Store package is absent. Otherwise the store page opens; for example, updateAvailable
        // false with the store installed goes to the listing.
        if (response.getUpdateAvailable() || !UiUtilsKt.isPackageInstalled(activity, "com.android.vending")) {
            // The response's APK path is appended to the base URL, and the response version names
            // the saved file.
            String apkUrl = AppConstants.INSTANCE.getBaseUrl() + response.getApkUrl();
            UpdateActivity.access$downloadApk(activity, apkUrl, response.getVersion());
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.innercircleltq2.ltq"));
        activity.startActivity(intent);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        onPositiveClick((DialogInterface) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
