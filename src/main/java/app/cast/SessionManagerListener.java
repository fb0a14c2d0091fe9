/*
 * Binder-side form of the session callbacks, in which each event gets the session as an
 * IObjectWrapper rather than a CastSession. SessionManagerListenerStub dispatches incoming
 * transactions onto these methods.
 */
package app.cast;

import android.os.IInterface;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionManagerListener extends IInterface {
    IObjectWrapper getSessionWrapper();

    /**
     * SessionManagerListenerStub discards this value and always replies with a fixed constant.
     */
    int getVersion();

    void onSessionStarting(IObjectWrapper wrapper);

    void onSessionStarted(IObjectWrapper wrapper, String sessionId);

    void onSessionStartFailed(IObjectWrapper wrapper, int error);

    void onSessionEnding(IObjectWrapper wrapper);

    void onSessionEnded(IObjectWrapper wrapper, int error);

    void onSessionResuming(IObjectWrapper wrapper, String sessionId);

    void onSessionResumed(IObjectWrapper wrapper, boolean wasSuspended);

    void onSessionResumeFailed(IObjectWrapper wrapper, int error);

    void onSessionSuspended(IObjectWrapper wrapper, int reason);
}
