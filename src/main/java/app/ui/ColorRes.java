/*
 * Holds one fixed integer resource identifier for use elsewhere.
 */
package app.ui;

public abstract class ColorRes {
    public static final int colorRes = 2131099773;
}
