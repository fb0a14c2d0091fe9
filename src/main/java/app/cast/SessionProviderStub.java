/*
 * Dispatches binder transactions for the session provider descriptor to SessionProviderApi
 * methods. Code 1 looks up a session by the string read from data, code 2 reports readiness, code
 * 3 returns the provider name, and code 4 returns the version.
 */
package app.cast;

import android.os.Parcel;
import app.cast.media.ParcelHelper;
import app.cast.media.RemoteInterfaceStub;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionProviderStub extends RemoteInterfaceStub implements SessionProviderApi {
    public SessionProviderStub() {
        super("com.google.android.gms.cast.framework.ISessionProvider");
    }

    @Override
    protected final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            IObjectWrapper sessionWrapper = getSessionWrapper(data.readString());
            // Each handled code writes the no-exception marker before its result.
            reply.writeNoException();
            ParcelHelper.writeStrongInterface(reply, sessionWrapper);
            return true;
        } else if (code == 2) {
            boolean ready = isReady();
            reply.writeNoException();
            ParcelHelper.writeBoolean(reply, ready);
            return true;
        } else if (code == 3) {
            String providerName = getProviderName();
            reply.writeNoException();
            reply.writeString(providerName);
            return true;
        } else if (code != 4) {
            return false;
        } else {
            // The subclass value is ignored, and the reply always holds 12451009.
            getVersion();
            reply.writeNoException();
            reply.writeInt(12451009);
            return true;
        }
    }
}
