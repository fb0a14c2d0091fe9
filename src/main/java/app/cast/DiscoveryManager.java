package app.cast;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Remote discovery manager with one call, sent as transaction 5 by the proxy.
 */
public interface DiscoveryManager extends IInterface {

    /**
     * Returns this discovery manager wrapped in an {@link ObjectWrapper}.
     */
    public IObjectWrapper getWrappedManager() throws RemoteException;

}
