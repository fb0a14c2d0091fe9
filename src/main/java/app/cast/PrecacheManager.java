/*
 * Keeps together an overlay, a service interface and cast options that are passed in at
 * construction and held in final fields.
 */
package app.cast;

import app.cast.media.CastServiceInterface;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.internal.Logger;

/**
 * Holds the objects used for precaching.
 */
public class PrecacheManager {

    private final Logger logger = new Logger("PrecacheManager");
    private final CastOverlay overlay;
    private final CastServiceInterface service;
    private final CastOptions options;

    /**
     * Arguments are stored as given, and nothing here checks them for null.
     */
    public PrecacheManager(CastOverlay overlay, CastServiceInterface service, CastOptions options) {
        this.overlay = overlay;
        this.service = service;
        this.options = options;
    }

}
