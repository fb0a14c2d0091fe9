/*
 * Declares the service lifecycle calls (create, start command, bind and destroy) that are carried
 * over a binder, and converts a binder into that interface. asInterface returns null for a null
 * binder, returns the in-process object when the binder answers the reconnection-service
 * descriptor, and otherwise wraps it in a ReconnectionServiceProxy.
 */
package app.cast;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.cast.media.RemoteInterfaceStub;

public interface ReconnectionService extends IInterface {

    public void onCreate() throws RemoteException;

    public void onDestroy() throws RemoteException;

    /**
     * onStartCommand and onBind return values, so the proxy sends them with transactForResult and
     * reads the reply.
     */
    public int onStartCommand(Intent intent, int flags, int startId) throws RemoteException;

    public IBinder onBind(Intent intent) throws RemoteException;

    public static abstract class Stub extends RemoteInterfaceStub implements ReconnectionService {

        /**
         * Gets a ReconnectionService for the given binder.
         *
         * @param binder The binder to convert.
         * @return a ReconnectionService for the given binder.
         */
        public static ReconnectionService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iface =
                    binder.queryLocalInterface("com.google.android.gms.cast.framework.IReconnectionService");
            // A local match is used directly, so calls on it run in this process without
            // marshalling.
            if (iface instanceof ReconnectionService) {
                return (ReconnectionService) iface;
            }
            return new ReconnectionServiceProxy(binder);
        }

        protected Stub() {
            super("com.google.android.gms.cast.framework.IReconnectionService");
        }

    }

}
