package app.ui;

/**
 * Raw resource ids that must stay in step with the app's generated resources.
 */
public abstract class ThemeAttrs {
    public static final int attrFirst = 2130968854;
    public static final int attrSecond = 2130968886;
    public static final int attrThird = 2130968890;
}
