package app.cast;

import android.os.IInterface;
import android.os.RemoteException;
import remote.RemoteObject;

/**
 * Binder interface for the remote session manager; the proxy maps each method to a fixed
 * transaction code.
 */
public interface SessionManager extends IInterface {
    RemoteObject getCastSessionWrapper() throws RemoteException;

    RemoteObject getCurrentSessionWrapper() throws RemoteException;

    void setCastOptions(CastStateListener castStateListener) throws RemoteException;

    /**
     * The proxy ignores liveAudio and always sends true in its place.
     */
    void updateFlags(boolean liveAudio, boolean muteToDisconnect) throws RemoteException;

    void addManagerListener(SessionManagerListener sessionManagerListener) throws RemoteException;

    void removeManagerListener(SessionManagerListener sessionManagerListener) throws RemoteException;
}
