// Stand-in for com.mradzinski:caster's Caster (not served): a Cast device that the start command or a test reports with
// reportDevice(); the route button shows only then, a click on it connects, and the player records what it was told to play.
package com.mradzinski.caster;

import android.app.Activity;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

public class Caster {
    private static String device;
    private static boolean connected;
    private final CasterPlayer player = new CasterPlayer();

    public static void reportDevice(String name) {
        device = name;
        connected = false;
    }

    public static String getDevice() {
        return device;
    }

    public static Caster create(Activity activity) {
        return new Caster();
    }

    public void setupMediaRouteButton(MediaRouteButton button, boolean forceVisible) {
        button.setVisibility(forceVisible || device != null ? View.VISIBLE : View.GONE);
        button.setOnClickListener(v -> connected = device != null);
    }

    public boolean isConnected() {
        return connected && device != null;
    }

    public CasterPlayer getPlayer() {
        return player;
    }
}
