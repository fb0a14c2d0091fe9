package app.cast;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.internal.Logger;

/**
 * Holds the objects used for precaching.
 */
public class PrecacheManager {

    /**
     * Created per instance; no shown method logs through it.
     */
    private final Logger logger = new Logger("PrecacheManager");
    private final OverlayHelper overlay;
    private final CastService service;
    private final CastOptions options;

    /**
     * The arguments are stored as given, without null checks.
     */
    public PrecacheManager(OverlayHelper overlay, CastService service, CastOptions options) {
        this.overlay = overlay;
        this.service = service;
        this.options = options;
    }

}
