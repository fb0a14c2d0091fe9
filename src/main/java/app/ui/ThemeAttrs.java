package app.ui;

/**
 * Raw resource ids that must stay in step with the app's generated resources.
 */
public abstract class ThemeAttrs {
    public static final int backgroundColorAttr = 2130968854;
    public static final int indicatorColorAttr = 2130968886;
    public static final int tintColorAttr = 2130968890;
}
