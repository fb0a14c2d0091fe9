package app.cast.media;

import android.os.Bundle;

public interface RouterCallback {
    void onRouteAdded(String routeId, Bundle extras);

    void onRouteChanged(String routeId, Bundle extras);

    void onRouteRemoved(String routeId, Bundle extras);

    void onRouteSelected(String routeId, Bundle extras);

    void onRouteUnselected(String routeId, Bundle extras);
}
