package app.cast.media;

import android.os.Bundle;

public abstract class RouterServiceStub {
    public abstract void registerRouterCallback(Bundle filterBundle, RouterCallback callback);

    public abstract void registerCallbacks(Bundle filterBundle, int flags);

    public abstract void unregisterCallbacks(Bundle filterBundle);

    public abstract boolean isRouteAvailable(Bundle filterBundle, int flags);

    public abstract void selectRouteById(String routeId);

    public abstract void selectDefaultRoute();

    public abstract boolean isDefaultRouteSelected();

    public abstract Bundle getRouteExtras(String routeId);

    public abstract String getSelectedRouteId();

    public abstract void clearCallbacks();

    public abstract int getApiVersion();
}
