/*
 * Gives the guide view's custom-attribute array and its indices short Java names. Each int is a
 * position into the TypedArray read with that array, not a resource id or a value.
 */
package app.ui;

import com.innercircleltq2.ltq.R;

/**
 * The EPGViewer styleable (res/values/welbera.xml) and its attribute indices.
 */
public abstract class StyleableRes {
    /**
     * Passing this array to obtainStyledAttributes yields a TypedArray, and the constants below
     * index its slots.
     */
    public static final int[] EPGViewer = R.styleable.EPGViewer;
    public static final int backgroundDrawable = R.styleable.EPGViewer_epgBackground;
    /**
     * Several names here match DimenRes fields. These are attribute indices, not dimension ids, so
     * the two must not be mixed.
     */
    public static final int gridGap = R.styleable.EPGViewer_epgGridGap;
    public static final int channelPadding = R.styleable.EPGViewer_epgChannelPadding;
    /**
     * For example, reading index rowHeight from that TypedArray gives the epgRowHeight attribute's
     * value, when it is set.
     */
    public static final int rowHeight = R.styleable.EPGViewer_epgRowHeight;
    public static final int channelColumnWidth = R.styleable.EPGViewer_epgChannelColumnWidth;
    public static final int channelBackgroundColor = R.styleable.EPGViewer_epgChannelBackgroundColor;
    public static final int headerBackgroundColor = R.styleable.EPGViewer_epgHeaderBackgroundColor;
    public static final int timebarColor = R.styleable.EPGViewer_epgTimebarColor;
    public static final int eventLayoutBackgroundSelected = R.styleable.EPGViewer_epgEventBackgroundSelected;
    public static final int eventLayoutTextColor = R.styleable.EPGViewer_epgEventTextColor;
    public static final int eventLayoutTextSize = R.styleable.EPGViewer_epgEventTextSize;
    public static final int timebarHeight = R.styleable.EPGViewer_epgTimebarHeight;
    public static final int timebarTextSize = R.styleable.EPGViewer_epgTimebarTextSize;
    public static final int nowIndicatorWidth = R.styleable.EPGViewer_epgNowIndicatorWidth;
    public static final int nowIndicatorColor = R.styleable.EPGViewer_epgNowIndicatorColor;
    public static final int gridLineColor = R.styleable.EPGViewer_epgGridLineColor;
    public static final int timeSpanHours = R.styleable.EPGViewer_epgTimeSpanHours;
    public static final int timeSlotMinutes = R.styleable.EPGViewer_epgTimeSlotMinutes;
    public static final int channelTint = R.styleable.EPGViewer_epgChannelTint;
}
