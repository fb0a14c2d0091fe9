package app.cast;

import android.os.RemoteException;

import app.cast.media.Logger;
import app.cast.wrapper.ObjectWrapper;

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
    public final ObjectWrapper getWrappedManager() {
        // A failed remote call is logged and turned into null rather than rethrown, so callers
        // must check the result.
        try {
            return discoveryManager.getWrappedManager();
        } catch (RemoteException e) {
            // The logged method name is the remote one, which differs from the local method name.
            logger.logError(e, "Unable to call %s on %s.", "getWrappedThis",
                            DiscoveryManager.class.getSimpleName());
            return null;
        }
    }

}
