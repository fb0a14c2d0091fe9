package app.cast;

import android.os.IInterface;
import remote.RemoteObject;

/**
 * Binder listener for session manager events; sessions arrive as remote wrappers, errors and
 * reasons as ints.
 */
public interface SessionManagerListener extends IInterface {
    RemoteObject getSessionWrapper();

    /**
     * Implementations are answered through the stub, which writes a fixed version regardless of
     * what this returns.
     */
    int getVersion();

    void onSessionStarting(RemoteObject wrapper);

    void onSessionStarted(RemoteObject wrapper, String sessionId);

    void onSessionStartFailed(RemoteObject wrapper, int error);

    void onSessionEnding(RemoteObject wrapper);

    void onSessionEnded(RemoteObject wrapper, int error);

    void onSessionResuming(RemoteObject wrapper, String sessionId);

    void onSessionResumed(RemoteObject wrapper, boolean wasSuspended);

    void onSessionResumeFailed(RemoteObject wrapper, int error);

    void onSessionSuspended(RemoteObject wrapper, int reason);
}
