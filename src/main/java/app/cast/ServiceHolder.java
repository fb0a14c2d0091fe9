package app.cast;

/**
 * Holds a {@link CastService}.
 */
public class ServiceHolder {
    
    /**
     * Stored only; the holder exposes no accessor.
     */
    private final CastService service;
    
    public ServiceHolder(CastService service) {
        this.service = service;
    }
}
