package app.cast;

import android.os.RemoteException;

import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Provides access to the {@code DiscoveryManager} instance.
 */
public final class DiscoveryWrapper {

    private static final Logger logger =
            new Logger("DiscoveryManager");
    private final DiscoveryManager discoveryManager;

    DiscoveryWrapper(DiscoveryManager discoveryManager) {
        this.discoveryManager = discoveryManager;
    }

    /**
     * Returns the wrapped discovery manager, or {@code null} if the remote call fails.
     */
    public final IObjectWrapper getWrappedManager() {
        // A failed remote call is logged and turned into null rather than rethrown, so callers
        // must check the result.
        try {
            return discoveryManager.getWrappedManager();
        } catch (RemoteException e) {
            // The logged method name is the remote one, which differs from the local method name.
            logger.e(e, "Unable to call %s on %s.", "getWrappedThis",
                            DiscoveryManager.class.getSimpleName());
            return null;
        }
    }

}
