package app.cast;

import android.os.IInterface;
import remote.RemoteObject;

/**
 * Query interface a provider answers for remote callers.
 */
public interface SessionProviderApi extends IInterface {
    String getProviderName();

    int getVersion();

    RemoteObject getSessionWrapper(String name);

    boolean isReady();
}
