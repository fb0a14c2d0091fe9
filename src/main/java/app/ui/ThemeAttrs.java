package app.ui;

import com.innercircleltq2.ltq.R;

/**
 * Theme attributes of the guide grid. aapt v1 always makes attr the first type (0x7f01....), so
 * the 0x7f04.... values these had can't be pinned.
 */
public abstract class ThemeAttrs {
    public static final int backgroundColorAttr = R.attr.epgBackgroundColor;
    public static final int indicatorColorAttr = R.attr.epgIndicatorColor;
    public static final int tintColorAttr = R.attr.epgTintColor;
}
