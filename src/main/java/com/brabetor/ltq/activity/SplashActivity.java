/*
 * Launch screen that signs the user in before opening the home screen. onCreate either continues
 * with stored credentials or shows a profile list, then subscribes to the inherited update-status
 * stream; each emission fetches the config, saves it and starts a login with the current profile.
 * A successful login opens HomeActivity and finishes this one, while failures go through
 * handleException to a dialog whose Try Again repeats the failed step. The three Disposable fields
 * hold the latest request of each kind, so a new request disposes the old one and onDestroy
 * disposes all.
 */
package com.brabetor.ltq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;

import com.innercircleltq2.ltq.R;
import com.brabetor.api.XApi;
import com.brabetor.api.model.Config;
import com.brabetor.core.common.AppStore;
import com.brabetor.core.common.CommonUtilsKt;
import com.brabetor.core.data.LoginResponse;
import com.brabetor.core.data.Profile;
import com.brabetor.core.data.UserInfo;

import app.core.ApiException;
import app.core.ConfigHolder;

import app.ui.binding.SplashBinding;

import app.dialogs.ConfirmDialog;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.profile.ProfilesFragment;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

public final class SplashActivity extends UpdateActivity {

    /**
     * Set in onCreate; showLoginFragment reads it, so that must not run earlier.
     */
    private SplashBinding binding;

    private Disposable loginSubscription;

    private Disposable configSubscription;

    private Disposable updateSubscription;

    private final UserInfo getStoredUserInfo() {
        return AppStore.INSTANCE.getUserInfo();
    }

    /**
     * Clears the task and opens HomeActivity with a code in the "error" extra; callers pass -1
     * after a successful login and 1 when stored credentials exist but the network is down.
     */
    private final void openHomeWithError(int errorType) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(32768);
        intent.putExtra("error", errorType);
        startActivity(intent);
        finish();
    }

    /**
     * Mimics a Kotlin default argument: bit 1 of the mask replaces profile with AppStore's current
     * profile. Every call here passes null with mask 1, so the stored profile is used; if none is
     * stored, startLogin falls back to the profile list.
     */
    public static void startLoginDefault$default(
            SplashActivity splashActivity, Profile profile, int i, Object obj) {
        if ((i & 1) != 0) {
            profile = AppStore.INSTANCE.getCurrentProfile();
        }
        splashActivity.startLogin(profile);
    }

    private final void showLoginFragment() {
        // Puts the profile list into the content container and hides the login layout.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new ProfilesFragment()).commit();
        SplashBinding splashBinding = this.binding;
        View loginLayout = splashBinding.loginLayout;
        loginLayout.setVisibility(8);
    }

    private final void loadConfigAsync() {
        // Drops any config request still running so a retry never leaves two in flight.
        if (this.configSubscription != null) {
            this.configSubscription.dispose();
        }
        Single<Config> observeOn =
                getApi().fetchConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        this.configSubscription =
                observeOn
                        .doOnSuccess(config -> ConfigSaver.INSTANCE.invoke(config))
                        .subscribe(
                                config -> {
                                    ConfigHolder.INSTANCE.setConfig(config);
                                    // Login starts only once the config has been stored.
                                    startLoginDefault$default(this, null, 1, null);
                                },
                                error -> {
                                    error.printStackTrace();
                                    // A failed fetch offers a retry of just this config step.
                                    showConfigErrorDialog();
                                });
    }

    /**
     * Builds a client from the profile's portal URL, user name and password, and maps the login
     * response through LoginMapper, whose exceptions become errors of the returned Single.
     */
    public final Single<UserInfo> authenticate(Profile profile) {
        LoginMapper loginMapper = new LoginMapper(profile);
        return new XApi(profile.getPortalUrl(), profile.getUserName(), profile.getPassword())
                .fetchLogin()
                .map(response -> loginMapper.invoke((LoginResponse) response));
    }

    /**
     * Picks the dialog by exception type: UnauthorizedException gives the invalid-login dialog,
     * ExpiredException the expired-account dialog, and anything else, such as a network failure or
     * missing server info, the connection-error dialog.
     */
    public final void handleException(Throwable exception) {
        exception.printStackTrace();
        if (exception instanceof ApiException.UnauthorizedException) {
            showInvalidLoginDialog();
        } else if (exception instanceof ApiException.ExpiredException) {
            showAccountExpiredDialog();
        } else {
            showConnectionErrorDialog();
        }
    }

    public final void startLogin(Profile profile) {
        // With no profile there is nothing to log in with, so the profile list is shown instead.
        if (profile == null) {
            showLoginFragment();
            return;
        }
        // Disposing the previous attempt keeps a Try Again tap from racing an older login.
        if (this.loginSubscription != null) {
            this.loginSubscription.dispose();
        }
        ErrorHandlerFunction errorHandler = new ErrorHandlerFunction(this);
        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // activities are started and dialogs shown.
        this.loginSubscription =
                authenticate(profile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                userInfo -> openHomeWithError(-1),
                                error -> errorHandler.invoke(error));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SplashBinding inflate = SplashBinding.inflate(getLayoutInflater());
        this.binding = inflate;

        SplashBinding splashBinding = this.binding;
        setContentView(splashBinding.getRoot());

        SplashBinding splashBinding2 = this.binding;
        splashBinding2.versionText.setText("Version 3.0.288 (1702749288) ");

        String stringExtra = getIntent().getStringExtra("profile");

        // Stored credentials and no profile switch requested: skip the login screen
        if (!(getStoredUserInfo().getUsername().length() == 0)
                && !(getStoredUserInfo().getPassword().length() == 0)
                && (stringExtra == null || !stringExtra.equals("Switch_profile"))) {
            // Stored credentials cannot be used offline, so home opens with code 1 and the update
            // and config steps below are skipped.
            if (!CommonUtilsKt.isNetworkConnected(this)) {
                openHomeWithError(1);
                return;
            }
        } else {
            // No stored username or password, or a profile switch was requested: the user picks a
            // profile.
            showLoginFragment();
        }

        Observable<Boolean> updateStatus = getUpdateStatusSubject();
        // Each emission of the update status, whatever its value, reloads the config and so
        // retries login.
        this.updateSubscription =
                updateStatus.subscribe(
                        updated -> loadConfigAsync());
        // A profile switch skips the update check this activity otherwise triggers.
        if (stringExtra == null || !stringExtra.equals("Switch_profile")) {
            checkForUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing every pending request keeps callbacks from touching a destroyed activity.
        if (this.loginSubscription != null) {
            this.loginSubscription.dispose();
        }
        if (this.configSubscription != null) {
            this.configSubscription.dispose();
        }
        if (this.updateSubscription != null) {
            this.updateSubscription.dispose();
        }
        super.onDestroy();
    }

    private final void showAccountExpiredDialog() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        new ConfirmDialog.Builder(
                        supportFragmentManager)
                .setMessage("Your account is expired. Please try again if your renewed already")
                .setTitle("Info")
                .addButton("Try Again", (dialog, which) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Retries login with the stored current profile.
                    startLoginDefault$default(this, null, 1, null);
                    return Unit.INSTANCE;
                })
                .addButton("Cancel", DismissDialogListener.INSTANCE)
                .setNegativeButton("Exit", (dialog, which) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Exit closes the splash screen.
                    finish();
                    return Unit.INSTANCE;
                })
                .setCancelable(false)
                .show();
    }

    private final void showInvalidLoginDialog() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        new ConfirmDialog.Builder(
                        supportFragmentManager)
                .setMessage("Invalid login details. Please try again with correct login details")
                .setTitle("Info")
                .addButton("Try Again", (dialog, which) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    startLoginDefault$default(this, null, 1, null);
                    return Unit.INSTANCE;
                })
                .addButton("Cancel", CancelDialogListener.INSTANCE)
                .setNegativeButton("Exit", (dialog, which) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    finish();
                    return Unit.INSTANCE;
                })
                .setCancelable(false)
                .show();
    }

    private final void showConnectionErrorDialog() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        new ConfirmDialog.Builder(
                        supportFragmentManager)
                .setMessage("Couldn't connect to server. Please try again")
                .setTitle("Info")
                .addButton("Try Again", (dialog, which) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    startLoginDefault$default(this, null, 1, null);
                    return Unit.INSTANCE;
                })
                .setNegativeButton("Exit", (dialog, which) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    finish();
                    return Unit.INSTANCE;
                })
                .setCancelable(false)
                .show();
    }

    private final void showConfigErrorDialog() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        new ConfirmDialog.Builder(
                        supportFragmentManager)
                .setMessage("Couldn't load the configs. Please try again")
                .setTitle("Info")
                .addButton("Try Again", (dialog, which) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Retries only the config fetch, which on success starts login again.
                    loadConfigAsync();
                    return Unit.INSTANCE;
                })
                .setNegativeButton("Exit", (dialog, which) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    finish();
                    return Unit.INSTANCE;
                })
                .setCancelable(false)
                .show();
    }
}
