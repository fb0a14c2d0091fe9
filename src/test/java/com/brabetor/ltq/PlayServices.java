/*
 * Replaces GoogleApiAvailability's availability check under Robolectric, so every caller, whatever
 * the context, is told Play services are present and usable; tests pick it up through @Config
 * shadows.
 */
package com.brabetor.ltq;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A phone with Play services: the start command's device and the tests' (registered with @Config(shadows=...)). */
@Implements(GoogleApiAvailability.class)
public class PlayServices {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
