/*
 * Decodes incoming state-listener transactions: code 1 replies with the wrapped state as a binder,
 * 2 passes a new state to onStateChanged, and 3 answers a version query.
 */
package app.cast;

import android.os.Parcel;

import app.cast.media.ParcelHelper;
import app.cast.media.RemoteInterfaceStub;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class CastStateListenerStub extends RemoteInterfaceStub
        implements CastStateListener {

    public CastStateListenerStub() {
        super("com.google.android.gms.cast.framework.ICastStateListener");
    }

    @Override
    protected final boolean dispatchTransact(int code, Parcel data,
            Parcel reply, int flags) {
        switch (code) {
            case 1:
                IObjectWrapper value = this.getWrappedState();
                // The no-exception header is written before the wrapper, so the caller reads the
                // status first and then the binder.
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, value);
                break;
            case 2:
                this.onStateChanged(data.readInt());
                reply.writeNoException();
                break;
            case 3:
                this.getVersion();
                reply.writeNoException();
                reply.writeInt(12451009);
                break;
            // Unknown codes return false and leave the reply untouched.
            default:
                return false;
        }
        return true;
    }

}
