/*
 * Holds two fixed color resource ids, primary and secondary.
 */
package app.cast;

/**
 * Resource ids.
 */
public abstract class ColorIds {

    public static final int primary = 2131099710;

    public static final int secondary = 2131099714;

}
