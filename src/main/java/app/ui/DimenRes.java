/*
 * Gives the guide grid's dimension resources short Java names, for example DimenRes.rowHeight for
 * R.dimen.epg_row_height. The fields hold resource ids, not sizes, so callers still have to
 * resolve them through Resources. The class is abstract and holds only constants.
 */
package app.ui;

import com.innercircleltq2.ltq.R;

/**
 * Dimension ids of the guide grid (res/values/welbera.xml).
 */
public abstract class DimenRes {
    public static final int gridGap = R.dimen.epg_grid_gap;
    public static final int channelPadding = R.dimen.epg_channel_padding;
    public static final int rowHeight = R.dimen.epg_row_height;
    public static final int channelColumnWidth = R.dimen.epg_channel_column_width;
    public static final int eventLayoutTextSize = R.dimen.epg_event_text_size;
    public static final int timebarHeight = R.dimen.epg_timebar_height;
    public static final int timebarTextSize = R.dimen.epg_timebar_text_size;
    public static final int nowIndicatorWidth = R.dimen.epg_now_indicator_width;
    public static final int spacerWidth = R.dimen.epg_spacer_width;
    public static final int spacerHeight = R.dimen.epg_spacer_height;
}
