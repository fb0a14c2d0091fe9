/*
 * Declares session callbacks that are carried over a binder, and converts a binder into that
 * interface. asInterface returns null for a null binder, returns the in-process object when the
 * binder answers the session descriptor, and otherwise wraps the binder in a CastSessionProxy that
 * marshals each call.
 */
package app.cast;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.cast.media.RemoteInterfaceStub;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

public interface CastSession extends IInterface {

    public void sendSessionFlag(boolean flag, int value) throws RemoteException;
    public void notifyError(int error) throws RemoteException;
    public void sendExtras(Bundle extras) throws RemoteException;
    public void sendData(ConnectionResult info) throws RemoteException;
    public void notifyCode(int code) throws RemoteException;
    public void startSession(ApplicationMetadata info, String firstValue, String secondValue, boolean flag) throws RemoteException;

    /**
     * Base for local implementations; converts binders to {@link CastSession}.
     */
    public static abstract class Stub extends RemoteInterfaceStub implements CastSession {

        /**
         * Gets a CastSession for the given binder.
         *
         * @param binder The binder to convert.
         * @return a CastSession for the given binder.
         */
        public static CastSession asInterface(IBinder binder) {
            // Callers get null back rather than a proxy, so they must check the result before use.
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns an object only for a binder in this process that answers
            // this exact descriptor string.
            IInterface iface =
                    binder.queryLocalInterface("com.google.android.gms.cast.framework.ICastSession");
            // When the local object matches, it is used directly and calls skip parceling.
            if (iface instanceof CastSession) {
                return (CastSession) iface;
            }
            return new CastSessionProxy(binder);
        }

        protected Stub() {
            super("com.google.android.gms.cast.framework.ICastSession");
        }

    }

}
