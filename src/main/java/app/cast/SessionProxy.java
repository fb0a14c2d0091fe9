/*
 * Client side of a remote session; each method sends a fixed transaction code through BinderProxy.
 * Code 1 reads back a wrapped session binder, and codes 9, 5 and 6 read back a boolean. Codes 15,
 * 13 and 12 each send one int and read nothing. Each reply is recycled once its value has been
 * read.
 */
package app.cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import app.cast.media.BinderProxy;
import app.cast.media.ParcelHelper;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Session here resolves to the type in app.cast, not the framework Session class that
 * SessionProvider imports.
 */
public final class SessionProxy extends BinderProxy implements Session {
    /**
     * The constructor is package-private, so proxies are created only inside app.cast.
     */
    SessionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ISession");
    }

    @Override
    public final IObjectWrapper getWrappedSession() throws RemoteException {
        Parcel reply = transactForResult(1, obtainParcel());
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final boolean isResumed() throws RemoteException {
        // A reply is expected here, unlike the setters, which send one-way style through
        // transact and read nothing back.
        Parcel reply = transactForResult(9, obtainParcel());
        // The boolean is read with ParcelHelper so that it pairs with the helper's writeBoolean
        // used by the stubs.
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setRouteId(int value) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(value);
        // The data parcel is handed to transact, which is responsible for it from here.
        transact(15, data);
    }

    @Override
    public final boolean isConnected() throws RemoteException {
        Parcel reply = transactForResult(5, obtainParcel());
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isAvailable() throws RemoteException {
        Parcel reply = transactForResult(6, obtainParcel());
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setDeviceState(int value) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(value);
        transact(13, data);
    }

    @Override
    public final void setStatus(int value) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(value);
        transact(12, data);
    }
}
