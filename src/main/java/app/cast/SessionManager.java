/*
 * Client-facing contract for a remote session manager. It fetches wrapped sessions, installs a
 * cast state listener, sets two boolean flags, and adds or removes manager listeners. Every call
 * crosses a binder boundary and may throw RemoteException.
 */
package app.cast;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionManager extends IInterface {
    IObjectWrapper getCastSessionWrapper() throws RemoteException;

    IObjectWrapper getCurrentSessionWrapper() throws RemoteException;

    void setCastOptions(CastStateListener castStateListener) throws RemoteException;

    void updateFlags(boolean liveAudio, boolean muteToDisconnect) throws RemoteException;

    void addManagerListener(SessionManagerListener sessionManagerListener) throws RemoteException;

    void removeManagerListener(SessionManagerListener sessionManagerListener) throws RemoteException;
}
