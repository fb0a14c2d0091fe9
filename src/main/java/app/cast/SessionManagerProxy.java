/*
 * Client side of the remote session manager. Each method fills a parcel from obtainParcel and
 * sends it through BinderProxy under a fixed code: 1 and 7 fetch wrappers, 2 and 3 add and remove
 * listeners, 4 sets the cast state listener and 6 updates flags. Result calls use
 * transactForResult, read a strong binder back as an IObjectWrapper and recycle the reply, while
 * the others hand their parcel to transact and read nothing.
 */
package app.cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import app.cast.media.BinderProxy;
import app.cast.media.ParcelHelper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class SessionManagerProxy extends BinderProxy implements SessionManager {

    /**
     * The constructor is package-private, so only code in app.cast can build this proxy around a
     * binder.
     */
    SessionManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ISessionManager");
    }

    @Override
    public final void setCastOptions(CastStateListener castStateListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, castStateListener);
        transact(4, data);
    }

    @Override
    public final IObjectWrapper getCurrentSessionWrapper() throws RemoteException {
        Parcel reply = transactForResult(1, obtainParcel());
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The binder is read before recycling, because a recycled parcel must not be read again.
        reply.recycle();
        return wrapper;
    }

    @Override
    public final void addManagerListener(SessionManagerListener sessionManagerListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, sessionManagerListener);
        transact(2, data);
    }

    @Override
    public final IObjectWrapper getCastSessionWrapper() throws RemoteException {
        Parcel reply = transactForResult(7, obtainParcel());
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final void removeManagerListener(SessionManagerListener sessionManagerListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, sessionManagerListener);
        transact(3, data);
    }

    @Override
    public final void updateFlags(boolean liveAudio, boolean muteToDisconnect) throws RemoteException {
        Parcel data = obtainParcel();
        // The flags are written in parameter order, so the receiver must read liveAudio before
        // muteToDisconnect.
        ParcelHelper.writeBoolean(data, liveAudio);
        ParcelHelper.writeBoolean(data, muteToDisconnect);
        transact(6, data);
    }

}
