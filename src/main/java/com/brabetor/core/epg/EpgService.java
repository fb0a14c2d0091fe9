/*
 * IntentService that, for each intent, clears old EPG data and then imports fresh XMLTV data. It
 * builds the source URL from a format template filled with the server URL with port, the username
 * and the password, then subscribes to the importer's Completable. The subscription is kept in
 * disposable and disposed of when a later intent arrives or the service is destroyed. A static
 * flag, set when handling starts and cleared in onDestroy, is exposed through isRunning and
 * Companion.isRunning.
 */
package com.brabetor.core.epg;

import android.app.IntentService;
import android.content.Intent;

import app.catalog2.ContentRepository;
import app.xmltv.XmltvRealmImporter;

import com.brabetor.core.common.EpgUrlTemplate;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.UserInfo;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class EpgService extends IntentService {

    public static final Companion Companion = new Companion(null);

    private Disposable disposable;

    /**
     * Lazy delegate: AppStore is queried on the first getUserInfo call, and that same object is
     * returned for the rest of this instance's life.
     */
    private final Lazy userInfo$delegate = LazyKt.lazy(UserInfoProvider.INSTANCE);
    private final Lazy serverInfo$delegate = LazyKt.lazy(ServerInfoProvider.INSTANCE);
    /**
     * Static, so it is shared by all instances and reflects the most recent start or destroy.
     */
    private static boolean running = false;

    public EpgService() {
        super("epg-service");
    }

    private final UserInfo getUserInfo() {
        return (UserInfo) userInfo$delegate.getValue();
    }

    private final ServerInfo getServerInfo() {
        return (ServerInfo) serverInfo$delegate.getValue();
    }

    private static final void doNothing() {
    }

    @Override
    protected void onHandleIntent(Intent aIntent) {

        ContentRepository.INSTANCE.deleteOldEpg();

        running = true;
        // Drops any earlier import subscription so that two imports from this instance never
        // overlap.
        Disposable current = this.disposable;
        if (current != null) {
            current.dispose();
        }

        // Argument order must match the template's placeholders: server URL first, then username,
        // then password.
        final String url = String.format(EpgUrlTemplate.INSTANCE.getUrlFormat(),
                getServerInfo().urlWithPort(),
                getUserInfo().getUsername(),
                getUserInfo().getPassword());

        XmltvRealmImporter createImporter = new XmltvRealmImporter(url, true);
        io.reactivex.Completable completable = createImporter.asCompletable();
        Action onCompleted = EpgService::doNothing;
        // Failures are only printed through ErrorLogger; success runs doNothing.
        final Function1 onError = ErrorLogger.INSTANCE;
        disposable = completable.subscribe(onCompleted, error -> onError.invoke(error));
    }

    @Override
    public void onDestroy() {
        // Ends any import still subscribed before the running flag is cleared.
        Disposable current = disposable;
        if (current != null) {
            current.dispose();
        }

        running = false;
        super.onDestroy();
    }

    public final static boolean isRunning() {
        return running;
    }


    /**
     * Gives static access to the running flag through the Companion field.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {

        }

        public final boolean isRunning() {
            return EpgService.isRunning();
        }
    }
}
