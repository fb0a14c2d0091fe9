/*
 * Remote contract of a session provider: its name, a version, whether it is ready, and a wrapped
 * session looked up by string.
 */
package app.cast;

import android.os.IInterface;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionProviderApi extends IInterface {
    String getProviderName();

    int getVersion();

    IObjectWrapper getSessionWrapper(String name);

    boolean isReady();
}
