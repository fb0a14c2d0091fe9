/*
 * Base Binder stub that attaches itself as the local interface for the given descriptor. It checks
 * the descriptor on incoming user calls, and it forwards each transaction that Binder itself does
 * not handle to the subclass's dispatchTransact.
 */
package app.cast.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteInterfaceStub extends Binder implements IInterface {
    protected RemoteInterfaceStub(String descriptor) {
        super();
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // Codes above the last user call code are system transactions handled by Binder.
        if (transactionCode > 16777215) {
            handled = super.onTransact(transactionCode, data, reply, flags);
        } else {
            // enforceInterface throws a SecurityException when the caller's parcel names another
            // descriptor, so a mismatched call never reaches dispatchTransact.
            data.enforceInterface(this.getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        }

        // System codes that Binder did not handle also fall through to here.
        return this.dispatchTransact(transactionCode, data, reply, flags);
    }

    protected abstract boolean dispatchTransact(int transactionCode, Parcel data, Parcel reply, int flags);
}
