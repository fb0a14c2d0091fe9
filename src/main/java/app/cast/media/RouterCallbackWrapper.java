package app.cast.media;

import androidx.mediarouter.media.MediaRouter;

final class RouterCallbackWrapper extends MediaRouter.Callback {
    private final RouterCallback callback;

    RouterCallbackWrapper(RouterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
        callback.onRouteAdded(route.getId(), route.getExtras());
    }

    @Override
    public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
        callback.onRouteChanged(route.getId(), route.getExtras());
    }

    @Override
    public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
        callback.onRouteRemoved(route.getId(), route.getExtras());
    }

    @Override
    public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
        callback.onRouteSelected(route.getId(), route.getExtras());
    }

    @Override
    public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
        callback.onRouteUnselected(route.getId(), route.getExtras());
    }
}
