/*
 * Dispatches binder transactions for the session proxy descriptor to SessionProxyCallbacks
 * methods. Codes 2, 3, 7 and 8 read a Bundle through ParcelHelper.readTypedObject with
 * Bundle.CREATOR, and code 4 reads a boolean. Codes 1, 5 and 6 write a wrapper, a long timestamp
 * and a version after the no-exception marker.
 */
package app.cast;

import android.os.Bundle;
import android.os.Parcel;
import app.cast.media.ParcelHelper;
import app.cast.media.RemoteInterfaceStub;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionProxyStub extends RemoteInterfaceStub implements SessionProxyCallbacks {
    public SessionProxyStub() {
        super("com.google.android.gms.cast.framework.ISessionProxy");
    }

    @Override
    protected final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                IObjectWrapper wrapper = getWrapper();
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, wrapper);
                return true;
            case 2:
                startSession((Bundle) ParcelHelper.readTypedObject(data, Bundle.CREATOR));
                reply.writeNoException();
                return true;
            case 3:
                sendRequest((Bundle) ParcelHelper.readTypedObject(data, Bundle.CREATOR));
                reply.writeNoException();
                return true;
            case 4:
                setRunning(ParcelHelper.readBoolean(data));
                reply.writeNoException();
                return true;
            case 5:
                // The timestamp is fetched before the marker is written, so if getTimestamp
                // throws, nothing has been written to the reply yet.
                long timestamp = getTimestamp();
                reply.writeNoException();
                reply.writeLong(timestamp);
                return true;
            case 6:
                // The result is ignored, and the reply always carries 12451009.
                getVersion();
                reply.writeNoException();
                reply.writeInt(12451009);
                return true;
            case 7:
                setResult((Bundle) ParcelHelper.readTypedObject(data, Bundle.CREATOR));
                reply.writeNoException();
                return true;
            case 8:
                notifyEvent((Bundle) ParcelHelper.readTypedObject(data, Bundle.CREATOR));
                reply.writeNoException();
                return true;
            default:
                // Unknown codes return false, reporting that this stub did not handle them.
                return false;
        }
    }
}
