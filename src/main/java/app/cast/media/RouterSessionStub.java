/*
 * Wraps a MediaRouter behind the RouterServiceStub methods, taking route selectors as Bundles.
 * Callbacks are kept per selector in callbacksByFilter. registerRouterCallback only stores a
 * wrapper, and registerCallbacks adds a selector's stored wrappers to the router.
 * unregisterCallbacks removes them from the router but keeps them stored, and clearCallbacks
 * removes every stored wrapper and empties the map. Route lookups by id scan getRoutes in order.
 */
package app.cast.media;

import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class RouterSessionStub extends RouterServiceStub {
    /**
     * Maps each MediaRouteSelector to the set of RouterCallbackWrapper instances registered for
     * it. Each method rebuilds the selector from its bundle before the lookup, so all calls for
     * one filter must pass bundles that describe the same selector.
     */
    private final Map callbacksByFilter;
    private final MediaRouter mediaRouter;

    public RouterSessionStub(MediaRouter mediaRouter) {
        super();
        this.callbacksByFilter = new HashMap();
        this.mediaRouter = mediaRouter;
    }

    @Override
    public final void unregisterCallbacks(Bundle filterBundle) {
        MediaRouteSelector filter = MediaRouteSelector.fromBundle(filterBundle);
        Set callbacks = (Set) this.callbacksByFilter.get(filter);
        // Callbacks stay in the set after removal, so a later registerCallbacks with the same
        // bundle adds them back to the router.
        Iterator iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            MediaRouter.Callback callback = (MediaRouter.Callback) iterator.next();
            this.mediaRouter.removeCallback(callback);
        }
    }

    @Override
    public final Bundle getRouteExtras(String routeId) {
        // Returns the extras of the first route whose id matches, or null when no route has that
        // id.
        Iterator iterator = this.mediaRouter.getRoutes().iterator();
        MediaRouter.RouteInfo route;
        while (true) {
            boolean hasNext = iterator.hasNext();
            if (!hasNext) {
                return null;
            }
            route = (MediaRouter.RouteInfo) iterator.next();
            if (route.getId().equals(routeId)) {
                break;
            }
        }
        return route.getExtras();
    }

    @Override
    public final void registerCallbacks(Bundle filterBundle, int flags) {
        MediaRouteSelector filter = MediaRouteSelector.fromBundle(filterBundle);
        Set callbacks = (Set) this.callbacksByFilter.get(filter);
        // Each stored wrapper is added with this selector and the given flags; a wrapper stored
        // after this call is not added until this method runs again.
        Iterator iterator = callbacks.iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            if (!hasNext) {
                break;
            }
            MediaRouter.Callback callback = (MediaRouter.Callback) iterator.next();
            this.mediaRouter.addCallback(filter, callback, flags);
        }
    }

    @Override
    public final void selectDefaultRoute() {
        MediaRouter router = this.mediaRouter;
        MediaRouter.RouteInfo defaultRoute = router.getDefaultRoute();
        router.selectRoute(defaultRoute);
    }

    public final void setMediaSessionCompat(MediaSessionCompat session) {
        this.mediaRouter.setMediaSessionCompat(session);
    }

    @Override
    public final String getSelectedRouteId() {
        MediaRouter.RouteInfo route = this.mediaRouter.getSelectedRoute();
        return route.getId();
    }

    @Override
    public final int getApiVersion() {
        // Fixed version number reported to callers.
        return 12451009;
    }

    @Override
    public final void selectRouteById(String routeId) {
        // Selects the first route with a matching id and stops; an unknown id leaves the selection
        // unchanged.
        Iterator iterator = this.mediaRouter.getRoutes().iterator();
        MediaRouter.RouteInfo route;
        while (true) {
            boolean hasNext = iterator.hasNext();
            if (!hasNext) {
                break;
            }
            route = (MediaRouter.RouteInfo) iterator.next();
            if (route.getId().equals(routeId)) {
                this.mediaRouter.selectRoute(route);
                break;
            }
        }
    }

    @Override
    public final boolean isDefaultRouteSelected() {
        MediaRouter router = this.mediaRouter;
        MediaRouter.RouteInfo activeRoute = router.getSelectedRoute();
        MediaRouter.RouteInfo defaultRoute = router.getDefaultRoute();
        String activeId = activeRoute.getId();
        String defaultId = defaultRoute.getId();
        // Compares the two routes by id rather than by RouteInfo instance.
        return activeId.equals(defaultId);
    }

    @Override
    public final void registerRouterCallback(Bundle filterBundle, RouterCallback callback) {
        MediaRouteSelector filter = MediaRouteSelector.fromBundle(filterBundle);
        // The set is created on the first registration for a selector, and later registrations for
        // that selector add to the same set.
        if (!this.callbacksByFilter.containsKey(filter)) {
            this.callbacksByFilter.put(filter, new HashSet());
        }

        // Each call wraps the callback anew, and the wrapper is only stored here, not yet added to
        // the router.
        RouterCallbackWrapper wrapper = new RouterCallbackWrapper(callback);
        Set callbacks = (Set) this.callbacksByFilter.get(filter);
        callbacks.add(wrapper);
    }

    @Override
    public final boolean isRouteAvailable(Bundle filterBundle, int flags) {
        MediaRouteSelector filter = MediaRouteSelector.fromBundle(filterBundle);
        return this.mediaRouter.isRouteAvailable(filter, flags);
    }

    @Override
    public final void clearCallbacks() {
        Iterator outerIterator = this.callbacksByFilter.values().iterator();
        while (true) {
            boolean outerHasNext = outerIterator.hasNext();
            if (!outerHasNext) {
                break;
            }

            Set callbacks = (Set) outerIterator.next();
            Iterator innerIterator = callbacks.iterator();
            while (true) {
                boolean innerHasNext = innerIterator.hasNext();
                if (!innerHasNext) {
                    break;
                }
                MediaRouter.Callback callback = (MediaRouter.Callback) innerIterator.next();
                this.mediaRouter.removeCallback(callback);
            }
        }

        // The map is emptied only after each wrapper has been removed from the router, so no
        // callback stays attached once its entry is gone.
        this.callbacksByFilter.clear();
    }
}
