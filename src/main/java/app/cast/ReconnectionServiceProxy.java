/*
 * Sends each reconnection-service lifecycle call over the binder: create as transaction 1, start
 * command as 2, bind as 3 and destroy as 4. The two calls that return results read them from the
 * reply parcel and recycle it before returning.
 */
package app.cast;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.cast.media.BinderProxy;
import app.cast.media.ParcelHelper;

/**
 * Proxy for remote reconnection service.
 */
public final class ReconnectionServiceProxy extends BinderProxy
        implements ReconnectionService {

    ReconnectionServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IReconnectionService");
    }

    @Override
    public final void onCreate() throws RemoteException {
        transact(1, obtainParcel());
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) throws RemoteException {
        Parcel caller = obtainParcel();
        // The intent goes first, then flags, then startId, and the receiver must read them in this
        // order.
        ParcelHelper.writeTypedObject(caller, intent);
        caller.writeInt(flags);
        caller.writeInt(startId);
        Parcel reply = transactForResult(2, caller);
        // The result is copied out before recycle, since a recycled parcel goes back to the pool
        // and must not be read afterwards.
        int n = reply.readInt();
        reply.recycle();
        return n;
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transact(4, obtainParcel());
    }

    @Override
    public final IBinder onBind(Intent intent) throws RemoteException {
        Parcel caller = obtainParcel();
        ParcelHelper.writeTypedObject(caller, intent);
        Parcel reply = transactForResult(3, caller);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder;
    }

}
