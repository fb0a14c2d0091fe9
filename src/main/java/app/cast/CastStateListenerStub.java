package app.cast;

import android.os.Parcel;

import app.cast.media.ParcelUtils;
import app.cast.media.RemoteInterfaceStub;
import app.cast.wrapper.ObjectWrapper;

public abstract class CastStateListenerStub extends RemoteInterfaceStub
        implements CastStateListener {

    public CastStateListenerStub() {
        super("com.google.android.gms.cast.framework.ICastStateListener");
    }

    @Override
    protected final boolean dispatchTransact(int code, Parcel data,
            Parcel reply, int flags) {
        // Each handled case writes a no-exception header before any result, as the caller expects
        // to read it first.
        switch (code) {
            case 1:
                ObjectWrapper value = this.getWrappedState();
                reply.writeNoException();
                ParcelUtils.writeWrapper(reply, value);
                break;
            case 2:
                this.onStateChanged(data.readInt());
                reply.writeNoException();
                break;
            case 3:
                // The returned version is ignored; the fixed number is always replied.
                this.getVersion();
                reply.writeNoException();
                reply.writeInt(12451009);
                break;
            default:
                // Unknown codes return false so the base class can handle them.
                return false;
        }
        return true;
    }

}
