/*
 * Wraps one service interface in a final field set at construction.
 */
package app.cast;

import app.cast.media.CastServiceInterface;

/**
 * Holds a {@link CastServiceInterface}.
 */
public class ServiceHolder {
    
    private final CastServiceInterface service;
    
    public ServiceHolder(CastServiceInterface service) {
        this.service = service;
    }
}
