/*
 * Calls a remote party can make on a session proxy: start, request, result and event calls
 * carrying a Bundle, a running flag, and queries for a timestamp, a version and a wrapper.
 */
package app.cast;

import android.os.Bundle;
import android.os.IInterface;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionProxyCallbacks extends IInterface {
    void notifyEvent(Bundle event);

    void sendRequest(Bundle request);

    void setResult(Bundle result);

    void setRunning(boolean running);

    void startSession(Bundle option);

    int getVersion();

    long getTimestamp();

    IObjectWrapper getWrapper();
}
