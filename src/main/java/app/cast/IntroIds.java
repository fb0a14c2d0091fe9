/*
 * Holds three fixed resource ids: primary, secondary and tertiary.
 */
package app.cast;

/**
 * Resource ids.
 */
public abstract class IntroIds {

    public static final int primary = 2130968760;

    public static final int secondary = 2130968764;

    public static final int tertiary = 2130968768; 

}
