/*
 * Marshals each session call into a parcel and sends it over the binder with its own transaction
 * code: extras 1, error 2, connection result 3, session start 4, code 5 and flag 6. Arguments are
 * written in the order the receiver reads them, and no method here reads a reply.
 */
package app.cast;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.cast.media.BinderProxy;
import app.cast.media.ParcelHelper;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

/**
 * Proxy for remote cast session.
 */
public final class CastSessionProxy extends BinderProxy implements CastSession {
    
    CastSessionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ICastSession");
    }

    @Override
    public final void sendSessionFlag(boolean flag, int value) throws RemoteException {
        Parcel caller = obtainParcel();
        // The boolean is written through ParcelHelper so the encoding matches the receiver's
        // reader.
        ParcelHelper.writeBoolean(caller, flag);
        caller.writeInt(value);
        // Code 6 must agree with the receiver's numbering, and the receiver reads the boolean
        // first, then the int.
        transact(6, caller);
    }

    @Override
    public final void notifyError(int error) throws RemoteException {
        Parcel caller = obtainParcel();
        caller.writeInt(error);
        // Error and code calls send the same single int and differ only by transaction number, 2
        // versus 5, so the number alone picks the callback.
        transact(2, caller);
    }

    @Override
    public final void sendExtras(Bundle extras) throws RemoteException {
        Parcel caller = obtainParcel();
        // A null bundle is written by ParcelHelper, so the receiver must accept an absent value.
        ParcelHelper.writeTypedObject(caller, extras);
        transact(1, caller);
    }

    @Override
    public final void sendData(ConnectionResult info) throws RemoteException {
        Parcel caller = obtainParcel();
        ParcelHelper.writeTypedObject(caller, info);
        transact(3, caller);
    }

    @Override
    public final void notifyCode(int code) throws RemoteException {
        Parcel caller = obtainParcel();
        caller.writeInt(code);
        transact(5, caller);
    }

    @Override
    public final void startSession(ApplicationMetadata info, String firstValue, String secondValue,
            boolean flag) throws RemoteException {
        Parcel caller = obtainParcel();
        // The four arguments go out as metadata, first string, second string and then the boolean,
        // and the receiver must read them in exactly this sequence.
        ParcelHelper.writeTypedObject(caller, info);
        caller.writeString(firstValue);
        caller.writeString(secondValue);
        ParcelHelper.writeBoolean(caller, flag);
        transact(4, caller);
    }

}
