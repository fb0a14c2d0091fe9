/*
 * Declares session queries and setters that are carried over a binder: three boolean state checks,
 * three int setters and a wrapped session object. asInterface returns null for a null binder,
 * returns the local object when the binder answers the session descriptor, and otherwise wraps it
 * in a SessionProxy.
 */
package app.cast;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.cast.media.RemoteInterfaceStub;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface Session extends IInterface {

    public boolean isResumed() throws RemoteException;
    public boolean isConnected() throws RemoteException;
    public boolean isAvailable() throws RemoteException;
    public void setStatus(int status) throws RemoteException;
    public void setDeviceState(int state) throws RemoteException;
    public void setRouteId(int routeId) throws RemoteException;
    public IObjectWrapper getWrappedSession() throws RemoteException;

    public static abstract class Stub extends RemoteInterfaceStub implements Session {

        /**
         * Gets a Session for the given binder.
         *
         * @param binder The binder to convert.
         * @return a Session for the given binder.
         */
        public static Session asInterface(IBinder binder) {
            // Returning null here means callers must check the result before calling any session
            // method.
            if (binder == null) {
                return null;
            }
            IInterface iface =
                    binder.queryLocalInterface("com.google.android.gms.cast.framework.ISession");
            // A local object is used directly, which skips parceling entirely.
            if (iface instanceof Session) {
                return (Session) iface;
            }
            return new SessionProxy(binder);
        }

        protected Stub() {
            super("com.google.android.gms.cast.framework.ISession");
        }

    }

}
