/*
 * Base activity that asks a remote endpoint for a newer build, offers it in a dialog, downloads
 * the APK into the files directory and hands it to the package installer. checkForUpdate runs the
 * Api call on an io thread and sends the result to onUpdateChecked, which either shows the dialog
 * or emits false on updateStatusSubject. The dialog's listener classes reach skipUpdate and
 * downloadApk through the access$ methods. The download callbacks share apkFile and the one lazy
 * progress dialog, and onDestroy disposes both subscriptions.
 */
package com.brabetor.ltq.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.innercircleltq2.ltq.R;
import com.brabetor.api.Api;
import com.brabetor.api.model.UpdateResponse;
import com.brabetor.core.common.CommonUtilsKt;

import app.core.AppSettings;
import app.core.UiUtilsKt;
import app.dialogs.ConfirmDialog;
import app.dialogs.ProgressDialogFragment;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.LazyKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.functions.Function1;

import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public abstract class UpdateActivity extends AppCompatActivity {
    /**
     * CancelUpdateListener sets this when an optional update is declined; while it is true,
     * onUpdateChecked shows no dialog.
     */
    private boolean skipUpdate;
    private final Lazy api = LazyKt.lazy(ApiFactory.INSTANCE);
    private final PublishSubject<Boolean> updateStatusSubject = PublishSubject.create();
    private final Lazy progressDialog = LazyKt.lazy(ProgressDialogFactory.INSTANCE);
    /**
     * Written on the io thread by invokeCallable and read on the main thread by
     * onDownloadFinished. onDownloadFailed clears it so that a failed download is not installed.
     */
    private File apkFile;
    /**
     * Each Disposable holds the latest request of its kind, and starting a new one disposes the
     * previous one, so at most one check and one download run at a time.
     */
    private Disposable checkDisposable;
    private Disposable downloadDisposable;

    protected final Api getApi() {
        return (Api) this.api.getValue();
    }

    protected final PublishSubject<Boolean> getUpdateStatusSubject() {
        return this.updateStatusSubject;
    }

    // Check for update
    public final void checkForUpdate() {
        if (this.checkDisposable != null) {
            Disposable subscription = this.checkDisposable;
            if (subscription != null) {
                subscription.dispose();
            }
        }
        // The shared dialog gets its check message here and stays non-cancelable until the result
        // arrives.
        ProgressDialogFragment progressDialog = getProgressDialog();
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Checking Update");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        progressDialog.show(supportFragmentManager, null);
        // The version sent here is the same threshold that onUpdateChecked compares against.
        // Network work runs on Schedulers.io and results arrive on the main thread, so the
        // callbacks can touch views. doOnError prints the trace before the error consumer runs.
        Disposable subscribe = getApi().update("com.innercircleltq2.ltq", 1702749288).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(error -> invokeLoggingAction(PrintStackTraceAction.INSTANCE, error)).subscribe(response -> onUpdateChecked(this, (UpdateResponse) response), error -> onUpdateCheckFailed(this, (Throwable) error));
        this.checkDisposable = subscribe;
    }

    /**
     * Passes the value to the given Function1; in this class it is used only with
     * PrintStackTraceAction.
     */
    private static final void invokeLoggingAction(Function1 function, Object value) {
        function.invoke(value);
    }

    private final ProgressDialogFragment getProgressDialog() {
        return (ProgressDialogFragment) this.progressDialog.getValue();
    }

    private static final void onUpdateChecked(final UpdateActivity this$0, UpdateResponse updateResponse) {
        this$0.getProgressDialog().hide();
        if (updateResponse != null) {
            // The dialog appears only when the response is non-null, its version is strictly
            // greater than the version sent and skipUpdate is false. For example, an equal
            // version, or an optional update declined earlier, falls through to emit false.
            if (!(updateResponse.getVersion() > 1702749288L)) updateResponse = null;
            if (updateResponse != null) {
                if (!(!this$0.skipUpdate)) updateResponse = null;
                if (updateResponse != null) {
                    this$0.showUpdateDialog(updateResponse);
                    return;
                }
            }
        }
        // Every path that shows no dialog emits false, so subscribers learn that no update will be
        // offered.
        this$0.updateStatusSubject.onNext(false);
    }

    private static final void onUpdateCheckFailed(final UpdateActivity this$0, final Throwable it) {
        // A failed check tells the user with a toast, then continues as if no update existed by
        // emitting false.
        this$0.getProgressDialog().dismiss();
        it.printStackTrace();
        UiUtilsKt.makeInfoToast(this$0, "INFO", "Checking Update Failed", R.drawable.ic_info).show();
        this$0.updateStatusSubject.onNext(false);
    }

    private final void showUpdateDialog(final UpdateResponse updateResponse) {
        // The force flag picks the title, the end of the message and the negative label. The
        // dialog cannot be cancelled, so the user must press a button, which routes to
        // UpdateClickListener or CancelUpdateListener.
        new ConfirmDialog.Builder(getSupportFragmentManager()).setTitle(updateResponse.getForceUpdate() ? "Update Required" : "Update Available").setMessage("An update of " + getString(R.string.app_name) + " is " + (updateResponse.getForceUpdate() ? "required." : "available.") + " Please click download to update now.").setPositiveButton("Download", new UpdateClickListener(updateResponse, this)).setNegativeButton(updateResponse.getForceUpdate() ? "Exit" : "Cancel", new CancelUpdateListener(updateResponse, this)).setCancelable(false).show();
    }

    /**
     * Static bridges that let the listener classes set skipUpdate and start downloadApk on a given
     * activity.
     */
    public static final void access$setSkipUpdate$p(UpdateActivity updateActivity, boolean skipUpdate) {
        updateActivity.skipUpdate = skipUpdate;
    }

    public static final void access$downloadApk(UpdateActivity updateActivity, String url, long version) {
        updateActivity.downloadApk(url, version);
    }

    private final Single<File> createDownloadSingle(final String url, final long version) {
        // The Single is deferred: invokeCallable runs only on subscription, on the thread chosen
        // by subscribeOn in downloadApk.
        Single<File> single = Single.fromCallable(() -> invokeCallable(url, this, version));
        return single;
    }

    // Downloads the APK into the files dir; returns null when the request or the copy fails
    private static final File invokeCallable(String url, UpdateActivity updateActivity, long version) {
        try {
            // The fetch uses no extra headers, an empty builder action and RequestConfigurer for
            // the no-cache directive. A non-success status is handled the same way as a missing
            // response.
            Response response = CommonUtilsKt.fetchUrl(url, MapsKt.emptyMap(), builder -> Unit.INSTANCE, RequestConfigurer.INSTANCE);
            if (!response.isSuccessful()) {
                response = null;
            }
            if (response == null) {
                // RxJava 2 Single cannot emit null, so a null return sends downloadApk to its
                // error path, which clears apkFile.
                return null;
            }
            // try-with-resources closes the stream and then the response, even on an early return
            // or an exception.
            try (Response closeableResponse = response) {
                ResponseBody body = closeableResponse.body();
                if (body == null) {
                    return null;
                }
                InputStream stream = body.byteStream();
                if (stream == null) {
                    return null;
                }
                try (InputStream itf = stream) {
                    // The file name is the package name followed by the version, so version 42
                    // gives com.innercircleltq2.ltq42.apk. A file left from an earlier run with
                    // the same name is deleted before writing.
                    updateActivity.apkFile = new File(updateActivity.getFilesDir(), "com.innercircleltq2.ltq" + version + ".apk");
                    if (updateActivity.apkFile.exists()) {
                        File file = updateActivity.apkFile;
                        file.delete();
                    }
                    try (FileOutputStream outputStream = new FileOutputStream(updateActivity.apkFile)) {
                        // Copies the whole body in DEFAULT_BUFFER_SIZE chunks; an IO error during
                        // the copy falls into the catch and returns null.
                        ByteStreamsKt.copyTo(itf, outputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                    }
                    return updateActivity.apkFile;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private final void installApk(final File file) {
        Uri uri;
        // From API 24, file URIs cannot be shared with other apps, so a content URI comes from the
        // FileProvider authority. Below that, the file is made world-readable and passed as a file
        // URI.
        if (Build.VERSION.SDK_INT > 23) {
            uri = FileProvider.getUriForFile(this, "com.innercircleltq2.ltq.provider", file);
        } else {
            file.setReadable(true, false);
            uri = Uri.fromFile(this.apkFile);
        }
        // A VIEW intent with the APK MIME type opens the system installer; both flags are set
        // before startActivity.
        final Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.setFlags(268435456);
        intent.addFlags(1);
        startActivity(intent);
    }

    // Get Latest APK by downloading file...
    public final void downloadApk(final String url, final long version) {
        if (this.downloadDisposable != null) {
            Disposable subscription = this.downloadDisposable;
            if (subscription != null) {
                subscription.dispose();
            }
        }
        // doOnSubscribe shows the progress dialog when the subscription reaches it.
        // doAfterTerminate runs after success or error has reached the consumers, so on failure
        // onDownloadFailed has already cleared apkFile and nothing is installed.
        Single<File> single = this.createDownloadSingle(url, version).doOnSubscribe(disposable -> showDownloadProgress(this, disposable)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(() -> onDownloadFinished(this));
        // On success the file goes to NoOpFileConsumer, and onDownloadFinished does the install.
        Disposable subscribe = single.subscribe(file -> invokeFileConsumer(NoOpFileConsumer.INSTANCE, file), error -> onDownloadFailed(this, error));
        this.downloadDisposable = subscribe;
    }

    private static final void showDownloadProgress(UpdateActivity this$0, Disposable it) {
        ProgressDialogFragment progressDialog = this$0.getProgressDialog();
        FragmentManager supportFragmentManager = this$0.getSupportFragmentManager();
        progressDialog.show(supportFragmentManager, null);
    }

    /**
     * Runs for both outcomes and installs only when apkFile is set and the file exists on disk.
     */
    private static final void onDownloadFinished(final UpdateActivity this$0) {
        this$0.getProgressDialog().dismiss();
        if ((this$0.apkFile != null) && this$0.apkFile.exists()) {
            this$0.installApk(this$0.apkFile);
        }
    }

    private static final void invokeFileConsumer(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void onDownloadFailed(final UpdateActivity this$0, final Throwable it) {
        // Clearing apkFile stops onDownloadFinished, which runs afterwards, from installing. The
        // OK button of the error dialog finishes the activity.
        this$0.apkFile = null;
        new ConfirmDialog.Builder(this$0.getSupportFragmentManager()).setTitle("Error").setMessage("Updating failed..!").setPositiveButton("OK", new FinishOnClickListener(this$0)).show();
    }

    // Hide Navigation Bar so it stays hidden for full screen
    private static final void scheduleHideSystemUi(final View view, int visibility) {
        // Runs on every visibility change and applies the flags again after 3000 ms through the
        // view's message queue, so bars the user reveals are hidden again after three seconds.
        view.postDelayed(() -> hideSystemUi(view), 3000L);
    }

    private static final void hideSystemUi(final View view) {
        // The same flag value that onCreate applies.
        view.setSystemUiVisibility(3846);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blue is the default when the stored name matches none of the cases.
        int themeResId = R.style.AppTheme_Blue;
        String defaultTheme = new AppSettings(this).getDefaultTheme();
        // Each case label is the String.hashCode of the name that its equals call checks; the
        // equals guards against another string with the same hash.
        switch (defaultTheme.hashCode()) {
            case -1008851410:
                if (defaultTheme.equals("orange")) {
                    themeResId = R.style.AppTheme_Orange;
                }
                break;
            case -976943172:
                if (defaultTheme.equals("purple")) {
                    themeResId = R.style.AppTheme_Purple;
                }
                break;
            case 3027034:
                if (defaultTheme.equals("blue")) {
                    themeResId = R.style.AppTheme_Blue;
                }
                break;
            case 3181155:
                if (defaultTheme.equals("gray")) {
                    themeResId = R.style.AppTheme_Gray;
                }
                break;
            case 93818879:
                if (defaultTheme.equals("black")) {
                    themeResId = R.style.AppTheme_Black;
                }
                break;
            case 98619139:
                if (defaultTheme.equals("green")) {
                    themeResId = R.style.AppTheme_Green;
                }
                break;
            case 112785:
                if (defaultTheme.equals("red")) {
                    themeResId = R.style.AppTheme_Red;
                }
                break;
            default:
                break;
        }
        // A style must be set before views are inflated for it to take effect.
        setTheme(themeResId);

        // Hide Status Bar and Navigation Bar...
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(3846);
        // Every visibility change schedules the bars to be hidden again through
        // scheduleHideSystemUi.
        decorView.setOnSystemUiVisibilityChangeListener( visibility -> scheduleHideSystemUi(decorView, visibility));
    }

    @Override
    protected void onDestroy() {
        // Disposing both subscriptions stops check and download callbacks from reaching a
        // destroyed activity.
        Disposable subscription = this.checkDisposable;
        if (subscription != null) {
            subscription.dispose();
        }
        Disposable subscription2 = this.downloadDisposable;
        if (subscription2 != null) {
            subscription2.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Both state overrides only call super, so skipUpdate, apkFile and the subscriptions are
        // not saved and a recreated activity starts fresh.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
