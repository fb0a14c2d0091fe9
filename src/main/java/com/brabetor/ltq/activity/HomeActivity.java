/*
 * Main screen activity. It hosts content fragments in R.id.content and a top bar with a ticking
 * clock and an optional cast button, and it drives background playlist and EPG refreshes, VPN
 * connection and push notifications. onCreate wires things in order: binding, then cast setup,
 * then, only when AppStore has a current profile, the content repository, push topics, main menu,
 * back handling, clock and a first updateData. Data refreshes run on RxJava io threads and report
 * through one lazily built progress dialog that is shown and dismissed on the UI thread. Every Rx
 * subscription except the clock goes into one CompositeDisposable, which onDestroy disposes along
 * with the clock, push topics and any VPN session.
 */
package com.brabetor.ltq.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelStore;
import androidx.mediarouter.app.MediaRouteButton;

import app.menu.BaseContentFragment;

import com.bugsnag.android.Bugsnag;
import com.evernote.android.job.JobManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.innercircleltq2.ltq.R;
import com.mradzinski.caster.Caster;
import com.brabetor.api.XApi;
import com.brabetor.core.common.AppStore;
import com.brabetor.core.common.CommonUtilsKt;
import com.brabetor.core.common.EpgUrlTemplate;
import com.brabetor.core.data.Profile;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.UserInfo;

import app.ui.binding.ActivityHomeBinding;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;

import app.dialogs.BaseFullscreenDialog;
import app.dialogs.ConfirmDialog;
import app.dialogs.NotificationFragment;
import app.dialogs.ProgressDialogFragment;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.fragments.MainMenuFragment;

import notification.PushMessage;

import push.PushNotificationService;

import app.catalog2.ContentRepository;

import app.core.AppSettings;
import app.core.UiUtilsKt;

import vpn.VpnJobScheduler;
import vpn.VpnManager;

public final class HomeActivity extends UpdateActivity {
    /**
     * Set in onCreate; every reader throws an uninitialized-property exception if it runs before
     * then.
     */
    private ActivityHomeBinding binding;
    /**
     * Non-null only after setupCastButton ran on a non-TV device with Play services;
     * refreshCastButton does nothing while it is null.
     */
    private Caster castContext;
    /**
     * True only when Play services were available at onCreate; setCastVisible ignores requests
     * while it is false.
     */
    private boolean castAvailable;
    /**
     * Kept apart from disposables and disposed on its own in onDestroy.
     */
    private Disposable clockSubscription;
    /**
     * Holds the playlist, EPG and VPN-status subscriptions; once onDestroy disposes it, RxJava
     * disposes anything added later at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only when onCreate found a current profile, so onDestroy unregisters topics only in that
     * case.
     */
    private PushNotificationService pushNotificationService;
    /**
     * Starts the system VPN consent screen; an OK result re-enters connectVpn.
     */
    private final ActivityResultLauncher<Intent> vpnPermissionLauncher;
    /**
     * Any screen launched through getExitLauncher that returns OK finishes this activity.
     */
    private final ActivityResultLauncher<Intent> exitLauncher;
    private final ViewModelStore lifecycleHolder;
    /**
     * Each Lazy here builds its value on first read and returns that same value afterwards for the
     * life of this activity.
     */
    private final Lazy vpnSettingsLazy;
    private final Lazy loadingDialogLazy;
    private final Lazy userInfoLazy;
    private final Lazy serverInfoLazy;
    private final Lazy errorCodeLazy;
    private final Lazy errorMessageLazy;
    private final Lazy errorDescriptionLazy;
    private final Lazy isTvLazy;
    /**
     * Registered for three topics in onCreate; it switches to the UI thread before touching
     * fragments, so callers need not call it there.
     */
    private final Function1<PushMessage, Unit> pushHandler;

    public HomeActivity() {
        // Registered during construction because AndroidX only accepts registerForActivityResult
        // before the activity reaches STARTED; registering later throws.
        final ActivityResultLauncher<Intent> vpnPermissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
            onVpnPermissionResult(this, result);
        });
        Intrinsics.checkNotNullExpressionValue(vpnPermissionLauncher, "registerForActivityResul\u2026)\n            }\n        }");
        this.vpnPermissionLauncher = vpnPermissionLauncher;
        final ActivityResultLauncher<Intent> exitLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
            onExitResult(this, result);
        });
        Intrinsics.checkNotNullExpressionValue(exitLauncher, "registerForActivityResul\u2026)\n            }\n        }");
        this.exitLauncher = exitLauncher;
        this.lifecycleHolder = new ViewModelStore();
        this.vpnSettingsLazy = LazyKt.lazy(new Function0<AppSettings>() {
            @Override
            public final AppSettings invoke() {
                return new AppSettings(HomeActivity.this);
            }
        });
        this.loadingDialogLazy = LazyKt.lazy(LoadingDialogFactory.INSTANCE);
        this.userInfoLazy = LazyKt.lazy(UserInfoProvider.INSTANCE);
        this.serverInfoLazy = LazyKt.lazy(ServerInfoProvider.INSTANCE);
        this.errorCodeLazy = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                // -1 means the launching intent carried no "error" extra.
                return HomeActivity.this.getIntent().getIntExtra("error", -1);
            }
        });
        this.errorMessageLazy = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                // Maps the code once: 1 gives "Network Unavailable", 2 "Server Not Accessible", 3
                // "Account Expired", anything else an empty title. Example: started with no extra
                // while offline, getErrorCode returns 1, and the title stays "Network Unavailable"
                // even after the network returns, because the lazy caches it.
                int code = HomeActivity.this.getErrorCode();

                if (code != 1) {
                    return code != 2 ? code != 3 ? "" : "Account Expired" : "Server Not Accessible";
                } else {
                    return "Network Unavailable";
                }
            }
        });
        this.errorDescriptionLazy = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                // Uses the same 1/2/3 mapping as the title; this lazy checks connectivity on its
                // own first read.
                int code = HomeActivity.this.getErrorCode();

                if (code != 1) {
                    return code != 2 ? code != 3 ? "" : "Your account is expired. Please try again if your renewed already" : "Couldn't connect to server. Please try again";
                } else {
                    return "You are not connected to internet. Please check you network cnnection";
                }
            }
        });
        this.isTvLazy = LazyKt.lazy(new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                // On TV the cast button is never set up or shown.
                return HomeActivity.this.getResources().getBoolean(R.bool.isTV);
            }
        });
        this.pushHandler = new Function1<PushMessage, Unit>() {
            @Override
            public final Unit invoke(final PushMessage notification) {
                Intrinsics.checkNotNullParameter(notification, "notification");
                // Logs the raw payload before any UI work.
                UiUtilsKt.logMessage(HomeActivity.this, notification.getPayload());
                final HomeActivity activity = HomeActivity.this;
                activity.runOnUiThread(() -> {
                    // Case-sensitive match. An action containing "version" also triggers the
                    // inherited update check; every action, matching or not, then shows the
                    // notification dialog.
                    if (!StringsKt.contains(notification.getAction(), "version", false)) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                        new NotificationFragment.Factory(supportFragmentManager).create(notification).showDialog();
                        return;
                    }
                    activity.checkForUpdate();
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    new NotificationFragment.Factory(supportFragmentManager).create(notification).showDialog();
                });
                return Unit.INSTANCE;
            }
        };
    }

    /**
     * Clears the status message of the fragment captured when the VPN state changed; null, meaning
     * the content was not a BaseContentFragment, is skipped.
     */
    private static final void clearFragmentMessage(BaseContentFragment baseContentFragment) {
        if (baseContentFragment != null) {
            baseContentFragment.setMessage("");
        }
    }

    /**
     * -1 is Activity.RESULT_OK; any other result, including cancel, leaves the activity open.
     */
    private static final void onExitResult(HomeActivity activity, ActivityResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (result.getResultCode() == -1) {
            activity.finish();
        }
    }

    // Bit 0 of the mask marks the argument as omitted, in which case it defaults to false.
    public static void updateDataWithDefaults(HomeActivity homeActivity, boolean z, int i, Object obj) {
        // Example: onCreate passes mask 1, so z becomes false whatever was passed.
        if ((i & 1) != 0) {
            z = false;
        }
        homeActivity.updateData(z);
    }

    /**
     * Adapter letting an RxJava Consumer call a Kotlin function; the other dispatch helpers below
     * follow the same pattern.
     */
    private static final void dispatchUpdateDataNext(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Success path of the playlist sync. It dismisses the dialog, stamps the update time, then
     * offers an EPG refresh; updateEpg(false) still skips if the guide is under a day old.
     */
    private static final void onPlaylistUpdated(HomeActivity activity, Object value) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.runOnUiThread(() -> dismissLoadingPlaylist(activity));
        AppStore.INSTANCE.setPlaylistUpdateTime(System.currentTimeMillis());
        activity.runOnUiThread(() -> refreshEpgIfNeeded(activity));
    }

    private static final void dismissLoadingPlaylist(HomeActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getProgressDialog().dismiss();
    }

    private static final void refreshEpgIfNeeded(HomeActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.updateEpg(false);
    }

    /**
     * Wired as the playlist doOnError hook, forwarding each error to the handler that reports it
     * and dismisses the dialog.
     */
    private static final void dispatchPlaylistNext(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Swallows its value; it serves both as the playlist success consumer and as the EPG error
     * consumer, where doOnError has already reported and cleaned up.
     */
    private static final void ignoreResult(Object value) {
    }

    /**
     * Final error consumer of the playlist subscription; it runs after doOnError and routes to
     * PlaylistErrorLogger.
     */
    private static final void dispatchPlaylistError(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * EPG doOnSubscribe hook that shows the cancelable TV Guide dialog.
     */
    private static final void dispatchEpgNext(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Completion hops to the UI thread because doOnComplete runs on an io thread in the EPG chain.
     */
    private static final void onEpgComplete(HomeActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.runOnUiThread(() -> dismissLoadingOnUi(activity));
    }

    private static final void dismissLoadingOnUi(HomeActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getProgressDialog().dismiss();
    }

    /**
     * EPG doOnError hook: reports to Bugsnag and dismisses the dialog.
     */
    private static final void dispatchEpgError(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * EPG onNext consumer receiving the running event count.
     */
    private static final void dispatchEpgProgress(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Meant to run once, after binding exists; clockSubscription holds only the latest
     * subscription, and only that one is disposed in onDestroy.
     */
    private final void startClock() {
        // Ticks every second and refreshes the time and date labels.
        Observable clockTick = Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
        final Function1 tickHandler = new Function1<Long, Unit>() {
            @Override
            public final Unit invoke(final Long tick) {
                // Ticks already arrive on the main thread, yet each label update is still posted
                // to its view's queue.
                ActivityHomeBinding homeBinding = HomeActivity.this.binding;
                if (homeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    homeBinding = null;
                }
                final HomeActivity activity = HomeActivity.this;
                final ActivityHomeBinding boundBinding = homeBinding;
                homeBinding.timeText.post(() -> updateTime(boundBinding, activity));
                homeBinding.dateText.post(() -> updateDate(boundBinding));
                return Unit.INSTANCE;
            }

            private static final void updateTime(ActivityHomeBinding viewBinding, HomeActivity activity) {
                Intrinsics.checkNotNullParameter(viewBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A 12-hour setting gives "hh:mm a", so 14:05 shows as 02:05 PM; any other value
                // gives 24-hour "HH:mm", showing 14:05.
                viewBinding.timeText.setText(CommonUtilsKt.formatTime(CommonUtilsKt.nowMillis(), activity.getVpnSettings().getTimeFormat() == 12 ? "hh:mm a" : "HH:mm"));
            }

            private static final void updateDate(ActivityHomeBinding viewBinding) {
                Intrinsics.checkNotNullParameter(viewBinding, "$this_apply");
                // Pattern yields the full month name, a two-digit day and a four-digit year.
                viewBinding.dateText.setText(CommonUtilsKt.formatTime(CommonUtilsKt.nowMillis(), "MMMMM dd, yyyy"));
            }
        };
        Consumer tickConsumer = value -> dispatchClockTick(tickHandler, value);
        final Function1 errorHandler = StackTraceLogger.INSTANCE;
        // Errors only reach StackTraceLogger, and an error ends the interval, so the labels would
        // stop updating.
        clockSubscription = clockTick.subscribe(tickConsumer, value -> dispatchClockError(errorHandler, value));
    }

    private static final void dispatchClockTick(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Runs for each status the VpnManager emits. Connected cancels "vpn-job" work, schedules
     * VpnJobScheduler 6 hours out (21,600,000 ms) and shows an info toast; not-connected only
     * cancels; other states leave jobs alone. Every state clears the current fragment's message.
     */
    private final void onVpnStateChange(ConnectionStatus state) {
        // Captured up front so the UI-thread runnable clears the fragment that was showing when
        // the event arrived.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        final BaseContentFragment currentFragment = fragment instanceof BaseContentFragment ? (BaseContentFragment) fragment : null;
        if (state == ConnectionStatus.LEVEL_CONNECTED) {
            JobManager.create(this).cancelAllForTag("vpn-job");
            VpnJobScheduler.INSTANCE.schedule(TimeUnit.HOURS.toMillis(6L));
            final HomeActivity activity = this;
            runOnUiThread(() -> showVpnInfoToast(activity));
        } else if (state == ConnectionStatus.LEVEL_NOTCONNECTED) {
            JobManager.create(this).cancelAllForTag("vpn-job");
        }
        runOnUiThread(() -> clearFragmentMessage(currentFragment));
    }

    // Entry point for the function reference held by VpnStateCallback.
    public static final void dispatchVpnStateChange(HomeActivity activity, ConnectionStatus state) {
        activity.onVpnStateChange(state);
    }

    private static final void showVpnInfoToast(HomeActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        UiUtilsKt.makeInfoToast(activity, "INFO", "SS will disconnect in 6 hours", R.drawable.ic_info).show();
    }

    private static final void dispatchClockError(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Returns null unless the VPN user and password are non-blank and the id is positive; for
     * example id 0 or a whitespace-only password gives null. Each successful call builds a new
     * VpnManager and adds another status subscription to disposables, so connectVpn, confirmExit
     * and onDestroy each act on fresh managers built from the same settings.
     */
    private final VpnManager createVpnManager() {
        AppSettings settings = getVpnSettings();
        if (StringsKt.isBlank(settings.getVpnUser()) || settings.getVpnId() <= 0 || StringsKt.isBlank(settings.getVpnPassword())) {
            settings = null;
        }
        if (settings == null) {
            return null;
        } else {
            final VpnManager manager = new VpnManager(this, settings.getVpnUser(), settings.getVpnPassword(), settings.getVpnId());
            // Status values are routed through VpnStateCallback to onVpnStateChange.
            Observable vpnStatusObservable = manager.getVpnStatus().subscribeOn(AndroidSchedulers.mainThread());
            final Function1<ConnectionStatus, Unit> stateCallback = new VpnStateCallback(this);
            Disposable statusDisposable = vpnStatusObservable.subscribe(value -> dispatchVpnState(stateCallback, value));
            Intrinsics.checkNotNullExpressionValue(statusDisposable, "it.vpnStatus.subscribeOn\u2026cribe(::onVpnStateChange)");
            UiUtilsKt.addToDisposable(statusDisposable, this.disposables);
            return manager;
        }
    }

    private static final void dispatchVpnState(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * The accessors below unwrap the Lazy fields; the first call builds each value.
     */
    private final AppSettings getVpnSettings() {
        return (AppSettings) this.vpnSettingsLazy.getValue();
    }

    private final ServerInfo getServerInfo() {
        return (ServerInfo) this.serverInfoLazy.getValue();
    }

    private final UserInfo getUserInfo() {
        return (UserInfo) this.userInfoLazy.getValue();
    }

    /**
     * Called from onCreate only when Play services are available. On TV the button stays hidden
     * and castContext stays null; if Caster.create returns null, the button is shown but not
     * wired.
     */
    private final void setupCastButton() {
        if (this.isTv()) {
            return;
        } else {
            ActivityHomeBinding homeBinding = this.binding;
            if (homeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                homeBinding = null;
            }
            MediaRouteButton mediaRouteButton = homeBinding.mediaRouteButton;
            Intrinsics.checkNotNullExpressionValue(mediaRouteButton, "mediaRouteButton");
            UiUtilsKt.show(mediaRouteButton);
            Caster caster = Caster.create(this);
            this.castContext = caster;
            if (caster != null) {
                caster.setupMediaRouteButton(homeBinding.mediaRouteButton, false);
            }
        }
    }

    /**
     * One dialog instance shared by the playlist load, the EPG load and showLoadingMessage;
     * whoever dismisses it closes it for all of them.
     */
    private final ProgressDialogFragment getProgressDialog() {
        return (ProgressDialogFragment) this.loadingDialogLazy.getValue();
    }

    /**
     * An OK result re-runs connectVpn from the start; any other result drops the attempt without a
     * message.
     */
    private static final void onVpnPermissionResult(HomeActivity activity, ActivityResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (result.getResultCode() == -1) {
            activity.connectVpn();
        }
    }

    /**
     * No-op unless Play services were available at onCreate and the device is not a TV.
     */
    public final void setCastVisible(boolean isCastVisible) {
        if (this.castAvailable && !this.isTv()) {
            ActivityHomeBinding homeBinding = this.binding;
            if (homeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                homeBinding = null;
            }
            MediaRouteButton button = homeBinding.mediaRouteButton;
            if (isCastVisible) {
                Intrinsics.checkNotNullExpressionValue(button, "_set_isCastVisible_$lambda$6");
                UiUtilsKt.show(button);
            } else {
                Intrinsics.checkNotNullExpressionValue(button, "_set_isCastVisible_$lambda$6");
                UiUtilsKt.hide(button);
            }
        }
    }

    /**
     * Swaps the content pane and adds the transaction to the back stack, so back returns to the
     * previous fragment. Each Pair must hold a View and its transition name, or the casts fail.
     * The cast button is hidden first on every replacement.
     */
    public final void replaceFragment(final Fragment fragment, final Pair... sharedElements) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(sharedElements, "sharedElements");
        this.setCastVisible(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content, fragment);
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.b\u2026e(R.id.content, fragment)");
        for (final Pair pair : sharedElements) {
            View first = (View) pair.component1();
            String second = (String) pair.component2();
            transaction.addSharedElement(first, second);
        }
        transaction.commit();
    }

    /**
     * Finishing here means back will not return to this screen.
     */
    public final void restartToSplash() {
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    /**
     * Opens the media route chooser only when castContext was created.
     */
    public final void refreshCastButton() {
        if (castContext != null) {
            ActivityHomeBinding homeBinding = this.binding;
            if (homeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                homeBinding = null;
            }
            homeBinding.mediaRouteButton.showDialog();
        }
    }

    /**
     * Sets the message before showing, so the shared dialog appears with the new text.
     */
    public final void showLoadingMessage(final String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.getProgressDialog().setMessage(message);
        BaseFullscreenDialog progressDialog = this.getProgressDialog();
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        progressDialog.show(supportFragmentManager, null);
    }

    /**
     * Throws if called before onCreate has set binding, as does hideTopbar.
     */
    public final void showTopbar() {
        ActivityHomeBinding homeBinding = this.binding;
        if (homeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            homeBinding = null;
        }
        ConstraintLayout topbar = homeBinding.topbar;
        Intrinsics.checkNotNullExpressionValue(topbar, "binding.topbar");
        UiUtilsKt.show(topbar);
    }

    /**
     * Refreshes the playlist if it is over a day old or ignoreTime is true; otherwise refreshes
     * the EPG if it is over a day old. Example: playlist stamped at T and now T+23h with
     * ignoreTime false gives T+24h ≥ now, so it is skipped; at T+25h it runs. The EPG check here
     * ignores ignoreTime, and when the playlist runs, the EPG is offered only after playlist
     * success.
     */
    public final void updateData(boolean ignoreTime) {
        final boolean shouldUpdatePlaylist;
        AppStore appStore = AppStore.INSTANCE;
        if (appStore.getPlaylistUpdateTime() + TimeUnit.DAYS.toMillis(1L) >= System.currentTimeMillis() && !ignoreTime) {
            shouldUpdatePlaylist = false;
        } else {
            shouldUpdatePlaylist = true;
        }
        boolean shouldUpdateEpg = true;
        if (appStore.getEpgUpdateTime() + TimeUnit.DAYS.toMillis(1L) >= System.currentTimeMillis()) {
            shouldUpdateEpg = false;
        }
        if (shouldUpdatePlaylist) {
            Bugsnag.leaveBreadcrumb("updateData:update playlist started");
            CompositeDisposable composite = this.disposables;
            // Pipeline: doOnSubscribe shows the dialog, doOnSuccess records the time and chains
            // the EPG, doOnError reports and dismisses, the work runs on io and results arrive on
            // main.
            Single syncSingle = ContentRepository.INSTANCE.getSyncSingle();
            final Function1 dataProgressHandler = new Function1<Disposable, Unit>() {
                @Override
                public final Unit invoke(Disposable disposable) {
                    final HomeActivity activity = HomeActivity.this;
                    activity.runOnUiThread(() -> showLoading(activity));
                    return Unit.INSTANCE;
                }

                private static final void showLoading(HomeActivity activity) {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Bugsnag.leaveBreadcrumb("updateData: Update Playlist loading data..");
                    // Overwrites any earlier text, such as an EPG progress message.
                    activity.getProgressDialog().setMessage("Loading Data...");
                    BaseFullscreenDialog progressDialog = activity.getProgressDialog();
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    progressDialog.show(supportFragmentManager, null);
                }
            };
            final HomeActivity homeActivity = this;
            Single playlistSingle = syncSingle.doOnSubscribe(value -> dispatchUpdateDataNext(dataProgressHandler, value)).doOnSuccess(value -> onPlaylistUpdated(homeActivity, value));
            final Function1 playlistErrorHandler = new Function1<Throwable, Unit>() {
                @Override
                public final Unit invoke(final Throwable error) {
                    final HomeActivity activity = HomeActivity.this;
                    activity.runOnUiThread(() -> reportError(error, activity));
                    return Unit.INSTANCE;
                }

                private static final void reportError(Throwable error, HomeActivity activity) {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Bugsnag.notify(new Throwable("updateData:Error in updating playlist doOnError:" + error.getLocalizedMessage()));
                    activity.getProgressDialog().dismiss();
                }
            };
            // doOnError runs before the final error consumer, so one failure reaches Bugsnag
            // twice: once with the doOnError prefix and once through PlaylistErrorLogger.
            Single scheduledSingle = playlistSingle.doOnError(value -> dispatchPlaylistNext(playlistErrorHandler, value)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Consumer resultConsumer = value -> ignoreResult(value);
            final Function1 errorLogger = PlaylistErrorLogger.INSTANCE;
            composite.add(scheduledSingle.subscribe(resultConsumer, value -> dispatchPlaylistError(errorLogger, value)));
        } else if (shouldUpdateEpg) {
            Bugsnag.leaveBreadcrumb("updateData:Playlist:shouldUpdateEpg:updateEPG");
            this.updateEpg(false);
        }
    }

    /**
     * Downloads the TV guide when it is over a day old or ignoreTime is true; otherwise it does
     * nothing. The URL comes from formatting EpgUrlTemplate with the server URL with port, the
     * username and the password, in that order.
     */
    public final void updateEpg(boolean ignoreTime) {
        boolean shouldUpdateEpg = false;
        if (AppStore.INSTANCE.getEpgUpdateTime() + TimeUnit.DAYS.toMillis(1L) >= System.currentTimeMillis() && !ignoreTime) {
            shouldUpdateEpg = false;
        } else {
            shouldUpdateEpg = true;
        }
        if (shouldUpdateEpg) {
            UiUtilsKt.logMessage(this, "EPG Expired. Updating Now..");
            Bugsnag.leaveBreadcrumb("updateEpg: started");
            ContentRepository repository = ContentRepository.INSTANCE;
            String urlFormat = EpgUrlTemplate.INSTANCE.getUrlFormat();
            Object[] formatArgs = new Object[]{this.getServerInfo().urlWithPort(), this.getUserInfo().getUsername(), this.getUserInfo().getPassword()};
            String epgUrl = String.format(urlFormat, Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(epgUrl, "format(this, *args)");
            Observable epgSource = repository.createEpgObservable(epgUrl);
            final Function1 epgProgressHandler = new Function1<Disposable, Unit>() {
                @Override
                public final Unit invoke(Disposable disposable) {
                    Bugsnag.leaveBreadcrumb("updateEpg: Updating TV Guide");
                    HomeActivity.this.runOnUiThread(() -> {
                    // Unlike the playlist load, the user can cancel the TV Guide dialog; nothing
                    // in this class sets the shared dialog back to non-cancelable.
                    HomeActivity.this.getProgressDialog().setCancelable(true);
                    HomeActivity.this.getProgressDialog().setMessage("Updating TV Guide");
                    BaseFullscreenDialog progressDialog = HomeActivity.this.getProgressDialog();
                    FragmentManager supportFragmentManager = HomeActivity.this.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    progressDialog.show(supportFragmentManager, null);
                    });
                    return Unit.INSTANCE;
                }
            };
            final HomeActivity homeActivity = this;
            // observeOn(io) puts onNext, doOnComplete and doOnError on an io thread, which is why
            // each handler below posts its UI work with runOnUiThread.
            Observable epgObservable = epgSource.doOnSubscribe(value -> dispatchEpgNext(epgProgressHandler, value)).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).doOnComplete(() -> onEpgComplete(homeActivity));
            final Function1 epgErrorHandler = new Function1<Throwable, Unit>() {
                @Override
                public final Unit invoke(Throwable error) {
                    Bugsnag.notify(new Throwable("updateEpg:Error in updating epg doOnError: " + error.getLocalizedMessage()));
                    final HomeActivity activity = HomeActivity.this;
                    activity.runOnUiThread(() -> dismissDialogOnUi(activity));
                    return Unit.INSTANCE;
                }

                private static final void dismissDialogOnUi(HomeActivity activity) {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.getProgressDialog().dismiss();
                }
            };
            Observable observable = epgObservable.doOnError(value -> dispatchEpgError(epgErrorHandler, value));
            final Function1 epgCountHandler = new Function1<Integer, Unit>() {
                @Override
                public final Unit invoke(final Integer count) {
                    final HomeActivity activity = HomeActivity.this;
                    activity.runOnUiThread(() -> showProgress(count, activity));
                    return Unit.INSTANCE;
                }

                private static final void showProgress(Integer count, HomeActivity activity) {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Only multiples of 1000 update the text: 2000 shows, 2500 does not.
                    if (count.intValue() % 1000 == 0) {
                        activity.getProgressDialog().setMessage("Updating TV Guide \n " + count + " events updated");
                    }
                }
            };
            // This subscription is added to disposables, so it is disposed in onDestroy.
            this.disposables.add(observable.subscribe(value -> dispatchEpgProgress(epgCountHandler, value), value -> ignoreResult(value)));
        }
    }

    /**
     * If settings are complete and the VPN layer returns a consent intent, it launches the intent
     * and waits for the result. With no intent needed, a second manager connects directly. With
     * incomplete settings both attempts yield null and a toast asks for configuration.
     */
    public final void connectVpn() {
        Intent vpnIntent;
        Unit result;
        VpnManager vpnManager = this.createVpnManager();
        if (vpnManager != null && (vpnIntent = vpnManager.getPermissionIntent(this)) != null) {
            this.vpnPermissionLauncher.launch(vpnIntent);
            result = Unit.INSTANCE;
        } else {
            VpnManager autoConnectVpnManager = this.createVpnManager();
            if (autoConnectVpnManager == null) {
                result = null;
            } else {
                autoConnectVpnManager.connect();
                result = Unit.INSTANCE;
            }
        }
        if (result == null) {
            UiUtilsKt.makeInfoToast(this, "INFO", "Please configure VPN to continue", R.drawable.ic_info).show();
        }
    }

    /**
     * Non-cancelable dialog: Cancel only dismisses; Exit disconnects a running VPN through a fresh
     * manager, dismisses and finishes. onDestroy then runs its own VPN cleanup as well.
     */
    public final void confirmExit() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        new ConfirmDialog.Builder(supportFragmentManager).setTitle("CONFIRM EXIT").setMessage("Are you sure, you want exit?").setCancelable(false).setNegativeButton("Cancel", DismissDialogListener.INSTANCE).setPositiveButton("Exit", new Function2<DialogInterface, Integer, Unit>() {
            @Override
            public final Unit invoke(DialogInterface dialog, Integer which) {
                if (HomeActivity.this.isVpnRunning()) {
                    VpnManager vpnManager = HomeActivity.this.createVpnManager();
                    if (vpnManager != null) {
                        vpnManager.disconnect();
                    }
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                HomeActivity.this.finish();
                return Unit.INSTANCE;
            }
        }).show();
    }

    /**
     * Always true, so callers cannot turn cast off through this check.
     */
    public final boolean isCastEnabled() {
        return true;
    }

    public final Caster getCastContext() {
        return this.castContext;
    }

    public final int getErrorCodeValue() {
        return ((Number) this.errorCodeLazy.getValue()).intValue();
    }

    public final int getErrorCode() {
        int code = this.getErrorCodeValue();
        // Example: no extra (-1) while offline gives 1; no extra while online stays -1; an
        // explicit 2 stays 2 regardless of network.
        return code == -1 && !CommonUtilsKt.isNetworkConnected(this) ? 1 : code;
    }

    public final String getErrorMessage() {
        return (String) this.errorMessageLazy.getValue();
    }

    public final String getErrorDescription() {
        return (String) this.errorDescriptionLazy.getValue();
    }

    /**
     * For screens launched to confirm leaving; an OK result finishes this activity.
     */
    public final ActivityResultLauncher<Intent> getExitLauncher() {
        return this.exitLauncher;
    }

    /**
     * Dismisses the shared dialog no matter which load showed it.
     */
    public final void hideLoadingDialog() {
        this.getProgressDialog().dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before setupCastButton and startClock, both of which read it.
        ActivityHomeBinding inflated = ActivityHomeBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }
        this.setContentView(inflated.getRoot());
        // Uses the username as Bugsnag id, email and name alike.
        Bugsnag.setUser(this.getUserInfo().getUsername(), this.getUserInfo().getUsername(), this.getUserInfo().getUsername());
        boolean playServicesAvailable;
        // Without Play services castAvailable stays false, which keeps setCastVisible from ever
        // showing the button.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.getApplicationContext()) == ConnectionResult.SUCCESS) {
            this.setupCastButton();
            playServicesAvailable = true;
        } else {
            playServicesAvailable = false;
        }
        this.castAvailable = playServicesAvailable;
        // With no current profile, setup stops here: pushNotificationService stays unset and
        // onDestroy skips unregistering it.
        Profile profile = AppStore.INSTANCE.getCurrentProfile();
        if (profile == null) {
            return;
        } else {
            // The repository must be initialised with the profile's portal credentials before
            // updateData below, which uses its sync Single.
            ContentRepository.INSTANCE.initialize(new XApi(profile.getPortalUrl(), profile.getUserName(), profile.getPassword()));
            final PushNotificationService service = new PushNotificationService(this);
            // The same three topics are unregistered in onDestroy; change both places together.
            service.register("com.example.ltq", this.pushHandler);
            String packageName = this.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
            service.register(packageName, this.pushHandler);
            service.register(this.getPackageName() + ".update", this.pushHandler);
            this.pushNotificationService = service;
            // Replaced without adding to the back stack, so the main menu is the root of the back
            // stack.
            this.getSupportFragmentManager().beginTransaction().replace(R.id.content, new MainMenuFragment()).commit();
            // This enabled callback takes over back presses entirely. The current
            // BaseContentFragment decides what happens, and with any other fragment the press does
            // nothing; long-press back reaches confirmExit instead.
            this.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    Fragment fragment = HomeActivity.this.getSupportFragmentManager().findFragmentById(R.id.content);
                    if (fragment instanceof BaseContentFragment) {
                        ((BaseContentFragment) fragment).handleBackPressed();
                    }
                }
            });
            this.startClock();
            // Mask 1 makes ignoreTime false, so only stale data is refreshed.
            updateDataWithDefaults(this, false, 1, null);
        }
    }

    /**
     * Read once from resources and cached.
     */
    public final boolean isTv() {
        return (Boolean) this.isTvLazy.getValue();
    }

    /**
     * Static check on the VPN service, independent of any VpnManager built here.
     */
    public final boolean isVpnRunning() {
        return OpenVPNService.isRunning();
    }

    /**
     * Subscriptions are disposed first so no handler touches the dying UI, then the clock stops,
     * push topics are unregistered and VPN work is stopped. Managers built here subscribe after
     * disposables was disposed, so RxJava disposes their status subscriptions at once and
     * onVpnStateChange does not run. With incomplete settings both managers are null and those
     * steps are skipped.
     */
    @Override
    protected void onDestroy() {
        this.disposables.dispose();
        Disposable clockDisposable = this.clockSubscription;
        if (clockDisposable != null) {
            clockDisposable.dispose();
        }
        UserInfo userInfo = this.getUserInfo();
        PushNotificationService service = this.pushNotificationService;
        if (service != null) {
            service.unregister("com.example.ltq");
            service.unregister(getPackageName());
            service.unregister(getPackageName() + ".update");
        }
        if (this.isVpnRunning()) {
            JobManager.create(this).cancelAllForTag("vpn-job");
            VpnManager vpnManager = this.createVpnManager();
            if (vpnManager != null) {
                vpnManager.disconnect();
            }
        }
        VpnManager releasedManager = this.createVpnManager();
        if (releasedManager != null) {
            releasedManager.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        final Fragment current = getSupportFragmentManager().findFragmentById(R.id.content);
        if (current instanceof BaseContentFragment && ((BaseContentFragment) current).handleKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(final int keyCode, final KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Long-press back opens the exit dialog before any fragment sees the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.confirmExit();
            return true;
        }
        final Fragment current = getSupportFragmentManager().findFragmentById(R.id.content);
        if (current instanceof BaseContentFragment && ((BaseContentFragment) current).handleKeyLongPress(keyCode, event)) {
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        final Fragment current = getSupportFragmentManager().findFragmentById(R.id.content);
        if (current instanceof BaseContentFragment && ((BaseContentFragment) current).handleKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public final void hideTopbar() {
        ActivityHomeBinding homeBinding = this.binding;
        if (homeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            homeBinding = null;
        }
        ConstraintLayout topbar = homeBinding.topbar;
        Intrinsics.checkNotNullExpressionValue(topbar, "binding.topbar");
        UiUtilsKt.hide(topbar);
    }
}
