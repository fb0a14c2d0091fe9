// Stand-in for com.mradzinski:caster's Caster (not served): a Cast device that the start command or a test reports with
// reportDevice(); the route buttons show only then (also those set up before), a click on one opens the chooser that
// lists the device as a media route, picking it there connects, and the player records what it was told to play.
package com.mradzinski.caster;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import java.util.Map;
import java.util.WeakHashMap;

public class Caster {
    private static String device;
    private static boolean connected;
    private static Route route;
    private static final Map<MediaRouteButton, Boolean> buttons = new WeakHashMap<>();
    private final CasterPlayer player = new CasterPlayer();

    public static void reportDevice(String name) {
        device = name;
        connected = false;
        if (route != null) {
            // a device that appears starts disconnected
            MediaRouter.getInstance(route.getContext()).unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED);
            route.publish();
        }
        buttons.forEach((button, forceVisible) -> button.setVisibility(forceVisible || device != null ? View.VISIBLE : View.GONE));
    }

    public static String getDevice() {
        return device;
    }

    /**
     * This stub ignores the activity, and every instance shares the static device and connection
     * state; the library keeps the activity to manage its Cast session.
     */
    public static Caster create(Activity activity) {
        return new Caster();
    }

    public void setupMediaRouteButton(MediaRouteButton button, boolean forceVisible) {
        if (route == null) route = new Route(button.getContext().getApplicationContext());
        MediaRouter.getInstance(button.getContext()).addProvider(route);
        route.publish();
        button.setRouteSelector(Route.SELECTOR);
        buttons.put(button, forceVisible);
        button.setVisibility(forceVisible || device != null ? View.VISIBLE : View.GONE);
    }

    public boolean isConnected() {
        return connected && device != null;
    }

    public CasterPlayer getPlayer() {
        return player;
    }

    /** The device as a media route: the route button's chooser lists it, and selecting it connects. */
    private static final class Route extends MediaRouteProvider {
        /**
         * Routes here match on the generic remote-playback category, whereas the Cast SDK's
         * buttons select on the Cast category of a receiver application.
         */
        static final MediaRouteSelector SELECTOR = new MediaRouteSelector.Builder().addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK).build();

        Route(Context context) {
            super(context);
        }

        void publish() {
            IntentFilter remote = new IntentFilter();
            remote.addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK);
            MediaRouteProviderDescriptor.Builder routes = new MediaRouteProviderDescriptor.Builder();
            if (device != null) routes.addRoute(new MediaRouteDescriptor.Builder(device, device).addControlFilter(remote)
                    .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE).build());
            setDescriptor(routes.build());
        }

        @Override
        public RouteController onCreateRouteController(String routeId) {
            return new RouteController() {
                @Override
                public void onSelect() {
                    connected = routeId.equals(device);
                }

                @Override
                public void onUnselect() {
                    connected = false;
                }
            };
        }
    }
}
