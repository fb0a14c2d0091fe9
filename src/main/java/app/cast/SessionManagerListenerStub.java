/*
 * Receives binder transactions for the session manager listener descriptor and turns each
 * transaction code into a call on the matching SessionManagerListener method. Each handler reads
 * the session binder from the data parcel first and wraps it with IObjectWrapper.Stub.asInterface,
 * then reads at most one further argument (a string, an int or a boolean) in the order the sender
 * wrote them. Every handled code writes the no-exception marker to the reply, followed by a result
 * only for codes 1 and 11. Subclasses supply the callback bodies.
 */
package app.cast;

import android.os.Parcel;
import app.cast.media.ParcelHelper;
import app.cast.media.RemoteInterfaceStub;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionManagerListenerStub extends RemoteInterfaceStub implements SessionManagerListener {
    public SessionManagerListenerStub() {
        super("com.google.android.gms.cast.framework.ISessionManagerListener");
    }

    @Override
    protected final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        // Codes 2 to 10 are notifications whose reply holds only the status marker, while codes 1
        // and 11 also return a value.
        switch (code) {
            case 1:
                IObjectWrapper sessionWrapper = getSessionWrapper();
                // The status marker goes first so that the reply starts with it, ahead of the
                // wrapper binder.
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, sessionWrapper);
                return true;
            case 2:
                onSessionStarting(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 3:
                onSessionStarted(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readString());
                reply.writeNoException();
                return true;
            case 4:
                onSessionStartFailed(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt());
                reply.writeNoException();
                return true;
            case 5:
                onSessionEnding(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 6:
                onSessionEnded(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt());
                reply.writeNoException();
                return true;
            case 7:
                onSessionResuming(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readString());
                reply.writeNoException();
                return true;
            case 8:
                // The boolean is read with ParcelHelper, the same helper SessionManagerProxy uses
                // to write booleans.
                onSessionResumed(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), ParcelHelper.readBoolean(data));
                reply.writeNoException();
                return true;
            case 9:
                onSessionResumeFailed(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt());
                reply.writeNoException();
                return true;
            case 10:
                onSessionSuspended(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt());
                reply.writeNoException();
                return true;
            case 11:
                // The subclass's version is called but ignored, so the reply always carries
                // 12451009 whatever getVersion returns.
                getVersion();
                reply.writeNoException();
                reply.writeInt(12451009);
                return true;
            default:
                // Returning false reports that this stub did not handle the code.
                return false;
        }
    }
}
