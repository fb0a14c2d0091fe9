package app.cast;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.cast.media.RemoteInterfaceStub;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Remote interface of the cast context.
 */
public interface CastContext extends IInterface {

    /**
     * Gets the instance of the {@link SessionManager} associated with this cast context.
     *
     * @return The {@link SessionManager} for this cast context.
     */
    public SessionManager getSessionManager() throws RemoteException;

    /**
     * Gets the instance of the {@link DiscoveryManager} associated with this cast context.
     *
     * @return The {@link DiscoveryManager} for this cast context.
     */
    public DiscoveryManager getDiscoveryManager() throws RemoteException;

    /**
     * Throws RemoteException when the remote call fails, like the other members.
     */
    public Bundle getExtras() throws RemoteException;

    public IObjectWrapper getWrappedContext() throws RemoteException;

    /**
     * Base for local implementations; converts binders to {@link CastContext}.
     */
    public static abstract class Stub extends RemoteInterfaceStub implements CastContext {

        /**
         * Gets a CastContext for the given binder.
         *
         * @param binder The binder to convert.
         * @return a CastContext for the given binder.
         */
        public static CastContext asInterface(IBinder binder) {
            // A null binder yields null rather than a proxy.
            if (binder == null) {
                return null;
            }
            // A binder living in this process returns its local object directly, avoiding a parcel
            // round trip.
            IInterface iface =
                    binder.queryLocalInterface("com.google.android.gms.cast.framework.ICastContext");
            if (iface instanceof CastContext) {
                return (CastContext) iface;
            }
            // Any other binder is treated as remote and wrapped in a proxy.
            return new CastContextProxy(binder);
        }

        protected Stub() {
            super("com.google.android.gms.cast.framework.ICastContext");
        }

    }

}
