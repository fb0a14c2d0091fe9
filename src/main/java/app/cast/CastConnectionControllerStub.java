/*
 * Decodes incoming connection-controller transactions and calls the matching abstract method: code
 * 1 sends a message, 2 connects a device, 3 disconnects, 4 reports an event and 5 answers a
 * version query.
 */
package app.cast;

import android.os.Parcel;

import app.cast.media.ParcelHelper;
import app.cast.media.RemoteInterfaceStub;
import com.google.android.gms.cast.CastDevice;

/**
 * Receiving side of {@link CastConnectionController}, dispatching incoming transactions.
 */
public abstract class CastConnectionControllerStub extends RemoteInterfaceStub
        implements CastConnectionController {

    public CastConnectionControllerStub() {
        super("com.google.android.gms.cast.framework.ICastConnectionController");
    }

    @Override
    protected final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        // Each handled code writes a no-exception header to the reply, and an unknown code returns
        // false without writing anything.
        switch (code) {
            case 1:
                this.sendMessage(data.readString(), data.readString());
                break;
            case 2:
                // The string is read before the device because the parcel is consumed in sequence,
                // so swapping the reads would misparse both values.
                this.connectDevice(data.readString(),
                                   ParcelHelper.readTypedObject(data, CastDevice.CREATOR));
                break;
            case 3:
                this.disconnect(data.readString());
                break;
            case 4:
                this.onConnectionEvent(data.readInt());
                break;
            case 5:
                this.getVersion();
                reply.writeNoException();
                reply.writeInt(12451009);
                // This returns here instead of breaking, so the shared no-exception write at the
                // end is not added a second time after the version.
                return true;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

}
