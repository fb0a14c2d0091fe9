/*
 * Forwards the wrapped-manager request over the binder as transaction 5, with an empty argument
 * parcel.
 */
package app.cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.cast.media.BinderProxy;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Proxy for remote discovery manager.
 */
public final class DiscoveryManagerProxy extends BinderProxy implements DiscoveryManager {

    DiscoveryManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IDiscoveryManager");
    }

    @Override
    public final IObjectWrapper getWrappedManager() throws RemoteException {
        // The binder is read and converted before the reply is recycled, because a recycled parcel
        // can no longer be read.
        Parcel reply = transactForResult(5, obtainParcel());
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

}
