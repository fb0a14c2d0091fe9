/*
 * Holds a single fixed layout resource id for cast views.
 */
package app.cast;

/**
 * Resource id.
 */
public abstract class CastViewIds {

    public static final int layoutId = 2131427333; 

}
