/*
 * Draws a scrollable programme guide grid in a ViewGroup with no child views. The grid has a fixed
 * channel column on the left, a time bar along the top, one row of event blocks per channel and a
 * vertical marker at the current time. Channels and events come from an EpgSource by position.
 * Time maps to x through startMillis and millisPerPixel, which updateScaleAndRange sets from the
 * clock and the measured width. Touch gestures, D-pad keys and the public select methods update
 * selectedChannel and selectedEvent, start Scroller moves and notify an EPGClickListener. Scroll
 * limits are computed only in selectChannel, so maxScrollX and maxScrollY stay 0 until it has run.
 */
package com.welbera.epg;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.DrawableKt;

import app.epg.EpgSource;

import epgmodel.ChannelItem;
import epgmodel.EpgEvent;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.LocalDateTime;

import app.ui.AppUtilsKt;
import app.ui.ColorRes;
import app.ui.DimenRes;
import app.ui.IndexSavedState;
import app.ui.StyleableRes;
import app.ui.ThemeAttrs;

import kotlin.Pair;
import kotlin.math.MathKt;

/**
 * All geometry is in content coordinates: x grows with time from startMillis, y grows with channel
 * position below the time bar, and getScrollX/getScrollY pick the visible window.
 */
public final class EPGViewer extends ViewGroup {
  private final int spacerHeight;
  private final int spacerWidth;
  /**
   * Shared by every draw routine; each sets the colour, style and size it needs, and those that
   * change the xfermode, colour filter or text alignment put them back afterwards.
   */
  private final Paint paint;
  /**
   * Largest scroll offsets, set only by computeMaxScrollX/Y through selectChannel and used to
   * clamp every key, touch and fling scroll.
   */
  private int maxScrollY;
  private int maxScrollX;
  /**
   * Only computes target positions; onDraw moves the view straight to the final position, so the
   * view jumps to the target at the next draw.
   */
  private final Scroller scroller;
  private final GestureDetector gestureDetector;
  /**
   * clipRect is handed to each draw routine as scratch space, and each routine overwrites all four
   * sides before using it. timebarRect holds the canvas clip for the time bar and for each event
   * row. scratchRect receives text bounds and backs the rectangles from getProgramRect and
   * getChannelRect, so those results hold only until the next such call.
   */
  private final Rect clipRect;
  private final Rect timebarRect;
  private final Rect scratchRect;
  /**
   * Tinted and rendered at screen size to cut the three cached background bitmaps.
   */
  private @Nullable Drawable backgroundDrawable;
  private int gridGap;
  private int channelPadding;
  private int rowHeight;
  private int channelColumnWidth;
  private int channelBackgroundColor;
  private int headerBackgroundColor;
  private int timebarColor;
  private int eventLayoutBackgroundSelected;
  private int eventLayoutTextColor;
  private int eventLayoutTextSize;
  private int timebarHeight;
  private int timebarTextSize;
  private int nowIndicatorWidth;
  private int nowIndicatorColor;
  private int gridLineColor;
  private @NotNull String timeFormat;
  /**
   * Width of the visible time range. readAttributes replaces the constructor's 1.5 hours with the
   * timeSpanHours attribute, 2 hours by default. timeSlotMillis is the spacing of the time bar
   * labels.
   */
  private long timeSpanMillis;
  /**
   * How far before the clock time content x = 0 lies; together with futureMillis it bounds the
   * scrollable time range.
   */
  private long scrollBackMillis;
  private long futureMillis;
  private long timeSlotMillis;
  private boolean shortPressed;
  private boolean longPressed;
  private @Nullable EPGClickListener clickListener;
  /**
   * Time at content x = 0, and the scale. timeToPixel divides by millisPerPixel, so it must be
   * non-zero before anything is drawn.
   */
  private long startMillis;
  private long millisPerPixel;
  /**
   * Positions in the provider. selectedEvent is -1 when no event is selected, and it always
   * indexes the event list of selectedChannel.
   */
  private int selectedChannel;
  private int selectedEvent;
  private @Nullable EpgSource dataProvider;
  /**
   * Set when the view gains focus and cleared only through setJustGotFocus, for callers to read.
   */
  private boolean justGotFocus;
  /**
   * Set when a select key reports a long press, so the key up that follows does not also fire a
   * channel click.
   */
  private boolean ignoreNextKeyUp;
  /**
   * Lazily cut background slices, cleared in onSizeChanged so they are rebuilt for the new size
   * and position.
   */
  private @Nullable Bitmap timebarBackground;
  private @Nullable Bitmap channelLayoutBackground;
  private @Nullable Bitmap channelRowBackground;
  /**
   * Screen size sorted so screenLongSide is the larger; for example, a 1080 x 1920 portrait screen
   * gives 1920 and 1080. The background bitmaps are rendered at this landscape size.
   */
  private int screenLongSide;
  private int screenShortSide;
  private int channelTint;
  /**
   * Time range on screen, recomputed from the scroll position. onDraw and onKeyLongPress use the
   * full view width, while the key handlers and move helpers use only the program area width.
   * Overlap tests, the now marker, labels and selection midpoints read it.
   */
  private long visibleStartMillis;
  private long visibleEndMillis;

  /**
   * Fills every setting with resource or theme defaults, then readAttributes overrides them from
   * XML. The order matters because several colour attributes fall back to the values set here.
   */
  public EPGViewer(@NotNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.timeFormat = "HH:mm";
    this.selectedEvent = -1;
    // ViewGroup skips onDraw by default, and the whole grid is drawn there, so drawing has to be
    // enabled.
    this.setWillNotDraw(false);
    this.clipRect = new Rect();
    this.timebarRect = new Rect();
    this.scratchRect = new Rect();
    // Flag 1 is Paint.ANTI_ALIAS_FLAG.
    this.paint = new Paint(1);
    this.paint.setStrokeWidth(0.5F);
    this.gestureDetector = new GestureDetector(this.getContext(), new GestureListener());
    this.scroller = new Scroller(this.getContext());
    this.scroller.setFriction(0.2F);
    this.backgroundDrawable = new ColorDrawable(ContextCompat.getColor(this.getContext(), ColorRes.colorRes));
    this.gridGap = this.getResources().getDimensionPixelSize(DimenRes.gridGap);
    this.channelPadding = this.getResources().getDimensionPixelSize(DimenRes.channelPadding);
    this.rowHeight = this.getResources().getDimensionPixelSize(DimenRes.rowHeight);
    this.channelColumnWidth = this.getResources().getDimensionPixelSize(DimenRes.channelColumnWidth);
    int backgroundColorAttr = ThemeAttrs.backgroundColorAttr;
    this.channelBackgroundColor = AppUtilsKt.resolveAttrData(this.getContext(), backgroundColorAttr);
    this.headerBackgroundColor = 0;
    this.timebarColor = AppUtilsKt.resolveAttrData(this.getContext(), backgroundColorAttr);
    this.eventLayoutBackgroundSelected = AppUtilsKt.resolveAttrData(this.getContext(), backgroundColorAttr);
    this.eventLayoutTextColor = Color.parseColor("#ffd6d6d6");
    this.eventLayoutTextSize = this.getResources().getDimensionPixelSize(DimenRes.eventLayoutTextSize);
    this.timebarHeight = this.getResources().getDimensionPixelSize(DimenRes.timebarHeight);
    this.timebarTextSize = this.getResources().getDimensionPixelSize(DimenRes.timebarTextSize);
    this.nowIndicatorWidth = this.getResources().getDimensionPixelSize(DimenRes.nowIndicatorWidth);
    this.nowIndicatorColor = AppUtilsKt.resolveAttrData(this.getContext(), ThemeAttrs.indicatorColorAttr);
    this.gridLineColor = -16776961;
    this.spacerWidth = this.getResources().getDimensionPixelSize(DimenRes.spacerWidth);
    this.spacerHeight = this.getResources().getDimensionPixelSize(DimenRes.spacerHeight);
    this.gridLineColor = 0;
    // Provisional span; readAttributes replaces it.
    this.timeSpanMillis = TimeUnit.HOURS.toMillis(1L) + TimeUnit.MINUTES.toMillis(30L);
    this.scrollBackMillis = TimeUnit.MINUTES.toMillis(30L);
    this.futureMillis = TimeUnit.DAYS.toMillis(1L);
    this.timeSlotMillis = TimeUnit.MINUTES.toMillis(30L);
    this.channelTint = AppUtilsKt.resolveAttrData(this.getContext(), ThemeAttrs.tintColorAttr);
    this.updateScreenSize();
    this.readAttributes(attrs, 0, 0);
  }

  /**
   * Paints the fixed channel column. First the cached background goes at the current scroll
   * origin, so it stays put while the content scrolls. Then the label of each visible channel is
   * drawn, first to last inclusive. With no channels the last position is -1 and the loop is
   * skipped.
   */
  private final void drawChannelColumn(Canvas canvas, Rect clipRect) {
    this.scratchRect.left = this.getScrollX();
    this.scratchRect.top = this.getScrollY();
    Rect backgroundRect = this.scratchRect;
    backgroundRect.right = clipRect.left + this.channelColumnWidth;
    backgroundRect.bottom = backgroundRect.top + this.getHeight();
    if (this.getChannelLayoutBackground() != null) {
      Bitmap layoutBackground = Objects.requireNonNull(this.getChannelLayoutBackground());
      canvas.drawBitmap(layoutBackground, (float)this.scratchRect.left, (float)this.scratchRect.top, this.paint);
    }

    int position = this.getFirstVisibleChannelPosition();
    int lastPosition = this.getLastVisibleChannelPosition();
    if (position <= lastPosition) {
      while(true) {
        this.drawChannelRow(canvas, position, clipRect);
        if (position == lastPosition) {
          break;
        }

        ++position;
      }
    }

  }

  /**
   * Draws one channel's label cell. The highlight for the selected channel spans both the column
   * and the program area.
   */
  private final void drawChannelRow(Canvas canvas, int pos, Rect clipRect) {
    clipRect.left = this.getScrollX();
    clipRect.top = this.getChannelTop(pos);
    clipRect.right = clipRect.left + this.getProgramAreaWidth() + this.channelColumnWidth;
    clipRect.bottom = clipRect.top + this.rowHeight;
    if (this.selectedChannel == pos && this.getChannelRowBackground() != null) {
      // SRC_IN with the lighting filter draws the row background as the highlight. Both are
      // cleared afterwards because the paint is shared.
      this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      this.paint.setColorFilter(new LightingColorFilter(16777215, 2236962));
      Bitmap rowBackground = Objects.requireNonNull(this.getChannelRowBackground());
      canvas.drawBitmap(rowBackground, (float)clipRect.left, (float)clipRect.top, this.paint);
      this.paint.setXfermode(null);
      this.paint.setColorFilter(null);
    }

    clipRect.left = this.getScrollX();
    clipRect.top = this.getChannelTop(pos);
    clipRect.right = clipRect.left + this.channelColumnWidth;
    clipRect.bottom = clipRect.top + this.rowHeight;
    this.paint.setColor(-3355444);
    this.paint.setStyle(Paint.Style.FILL);
    // Separator along the bottom of the cell.
    canvas.drawLine((float)clipRect.left, (float)clipRect.bottom, (float)clipRect.right, (float)clipRect.bottom, this.paint);
    // 16 px inset before the name.
    clipRect.left += 16;
    this.paint.setColor(this.eventLayoutTextColor);
    this.paint.setTextSize((float)this.eventLayoutTextSize);
    EpgSource provider = this.dataProvider;
    ChannelItem channel;
    String name;
    // A missing provider, channel or name draws an empty label instead of failing.
    if (provider == null || (channel = provider.getChannel(pos)) == null || (name = channel.getName()) == null) {
      name = "";
    }

    this.paint.getTextBounds(name, 0, name.length(), this.scratchRect);
    int top = clipRect.top;
    // Baseline for vertical centring: half the row plus half the text height below the top. For
    // example, a 60 px row and 20 px text bounds put it 40 px below the top.
    clipRect.top = top + ((clipRect.bottom - top) / 2 + this.scratchRect.height() / 2);
    // breakText counts how many leading characters fit the cell width, so a long name is cut off
    // instead of spilling into the event area.
    String visibleName = name.substring(0, this.paint.breakText(name, true, (float)(clipRect.right - clipRect.left), (float[])null));
    canvas.drawText(visibleName, (float)clipRect.left, (float)clipRect.top, this.paint);
  }

  /**
   * Draws the time bar at the current scroll origin. The background covers the full width, the
   * slot labels are clipped to the area right of the channel column, and the date label goes over
   * the column corner.
   */
  private final void drawTimebar(Canvas canvas, Rect clipRect) {
    clipRect.left = this.getScrollX();
    clipRect.top = this.getScrollY();
    clipRect.right = clipRect.left + this.getWidth();
    clipRect.bottom = clipRect.top + this.timebarHeight;
    this.paint.setStyle(Paint.Style.FILL);
    if (this.getTimebarBackground() != null) {
      Bitmap background = Objects.requireNonNull(this.getTimebarBackground());
      canvas.drawBitmap(background, (float)clipRect.left, (float)clipRect.top, this.paint);
    }

    // This rectangle is outlined as the border. It reaches past the clip on the right, so only its
    // other edges show.
    clipRect.left = this.getScrollX() + this.channelColumnWidth + this.gridGap;
    clipRect.top = this.getScrollY();
    clipRect.right = clipRect.left + this.getWidth();
    clipRect.bottom = clipRect.top + this.timebarHeight;
    this.timebarRect.left = this.getScrollX() + this.channelColumnWidth + this.gridGap;
    this.timebarRect.top = this.getScrollY();
    this.timebarRect.right = this.getScrollX() + this.getWidth();
    Rect barRect = this.timebarRect;
    barRect.bottom = barRect.top + this.timebarHeight;
    // save and restore bracket the clip, so later drawing, including the date label, is not
    // limited to the label strip.
    canvas.save();
    canvas.clipRect(this.timebarRect);
    this.drawBorder(canvas, clipRect);
    this.paint.setColor(this.eventLayoutTextColor);
    this.paint.setTextSize((float)this.timebarTextSize);
    // One label per slot; for example, 2 hours of 30-minute slots gives 4 labels. Integer division
    // drops any remainder.
    long slotCount = this.timeSpanMillis / this.timeSlotMillis;
    for (long slot = 0L; slot < slotCount; slot++) {
      long slotMillis = this.timeSlotMillis;
      // round to the nearest slot boundary
      long slotTime = slotMillis * ((this.visibleStartMillis + slotMillis * slot + slotMillis / 2) / slotMillis);
      String label = AppUtilsKt.formatPattern(slotTime, this.timeFormat);
      float labelX = (float)this.timeToPixel(slotTime);
      int top = clipRect.top;
      // Centres the label using the text size rather than measured bounds.
      float labelY = (float)(top + ((clipRect.bottom - top) / 2 + this.timebarTextSize / 2));
      canvas.drawText(label, labelX, labelY, this.paint);
    }

    canvas.restore();
    // Drawn after restore because the date sits over the channel column, outside the time bar
    // clip.
    this.drawDateLabel(canvas, clipRect);
  }

  /**
   * Draws the date of visibleStartMillis, centred in the corner cell above the channel column.
   * Alignment goes back to LEFT because the other text routines place text from its left edge.
   */
  private final void drawDateLabel(Canvas canvas, Rect clipRect) {
    clipRect.left = this.getScrollX();
    clipRect.top = this.getScrollY();
    clipRect.right = clipRect.left + this.channelColumnWidth;
    clipRect.bottom = clipRect.top + this.timebarHeight;
    this.paint.setStyle(Paint.Style.FILL);
    this.drawBorder(canvas, clipRect);
    this.paint.setColor(this.eventLayoutTextColor);
    this.paint.setTextSize((float)this.timebarTextSize);
    this.paint.setTextAlign(Paint.Align.CENTER);
    String dateLabel = AppUtilsKt.formatShortDate(this.visibleStartMillis);
    float labelX = (float)(clipRect.left + (clipRect.right - clipRect.left) / 2);
    float labelY = (float)(clipRect.top + ((clipRect.bottom - clipRect.top) / 2 + this.timebarTextSize / 2));
    canvas.drawText(dateLabel, labelX, labelY, this.paint);
    this.paint.setTextAlign(Paint.Align.LEFT);
  }

  /**
   * Outlines clipRect with a thin stroke and returns the style to FILL. The stroke width stays at
   * 0.3 for later drawing.
   */
  private final void drawBorder(Canvas canvas, Rect clipRect) {
    this.paint.setStrokeWidth(0.3F);
    this.paint.setColor(-1);
    this.paint.setStyle(Paint.Style.STROKE);
    canvas.drawRect(clipRect, this.paint);
    this.paint.setStyle(Paint.Style.FILL);
  }

  /**
   * Draws each visible channel's events, clipping every row to the program area so blocks never
   * paint over the channel column. Events are taken in provider order with a running index.
   * drawEvent uses that index to fetch the same event again and to compare it with selectedEvent.
   */
  private final void drawEvents(Canvas canvas, Rect clipRect) {
    int position = this.getFirstVisibleChannelPosition();
    int lastPosition = this.getLastVisibleChannelPosition();
    if (position <= lastPosition) {
      while(true) {
        this.timebarRect.left = this.getScrollX() + this.channelColumnWidth + this.gridGap;
        this.timebarRect.top = this.getChannelTop(position);
        this.timebarRect.right = this.getScrollX() + this.getWidth();
        Rect rowRect = this.timebarRect;
        rowRect.bottom = rowRect.top + this.rowHeight;
        canvas.save();
        canvas.clipRect(this.timebarRect);
        EpgSource provider = this.dataProvider;
        Collection events = provider != null ? provider.getEvents(position) : null;
        // A missing or empty list leaves the row blank.
        if (events != null && !events.isEmpty()) {
          Iterator iterator = events.iterator();
          int eventPos = 0;
          boolean anyDrawn = false;
          while (iterator.hasNext()) {
            EpgEvent event = (EpgEvent)iterator.next();
            if (this.overlapsVisibleRange(event.getStart(), event.getEnd())) {
              this.drawEvent(canvas, position, eventPos, clipRect);
              anyDrawn = true;
            } else if (anyDrawn) {
              // events are ordered, nothing further is visible
              break;
            }

            ++eventPos;
          }
        }

        canvas.restore();
        if (position == lastPosition) {
          return;
        }

        ++position;
      }
    }
  }

  /**
   * Draws one event block: the fill, left and bottom separator lines, and a title cut to fit and
   * vertically centred like channel names.
   */
  private final void drawEvent(Canvas canvas, int channelPos, int eventPos, Rect clipRect) {
    EpgSource provider = this.dataProvider;
    if (provider != null) {
      EpgEvent event = provider.getEvent(channelPos, eventPos);
      if (event != null) {
        // Fills clipRect with the block bounds. The right edge stops gridGap short of the end
        // time, which keeps neighbouring events apart.
        this.computeEventRect(channelPos, event.getStart(), event.getEnd(), clipRect);
        if (channelPos == this.selectedChannel && this.selectedEvent != -1 && eventPos == this.selectedEvent) {
          this.paint.setColor(this.eventLayoutBackgroundSelected);
        } else {
          // Colour 0 is fully transparent, so unselected blocks show only their lines and title.
          this.paint.setColor(0);
        }

        // A block that starts before the visible window is clamped to the channel area edge, so
        // its title still begins on screen. For example, with scrollX 500 and a 210 px channel
        // area, a left edge of 350 becomes 710.
        if (clipRect.left < this.getScrollX() + this.getChannelAreaWidth()) {
          clipRect.left = this.getScrollX() + this.getChannelAreaWidth();
        }

        canvas.drawRect(clipRect, this.paint);
        this.paint.setColor(-3355444);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawLine((float)clipRect.left, (float)clipRect.top, (float)clipRect.left, (float)clipRect.bottom, this.paint);
        canvas.drawLine((float)clipRect.left, (float)clipRect.bottom, (float)clipRect.right, (float)clipRect.bottom, this.paint);
        // Text inset is channelPadding plus 16 px on the left and channelPadding on the right.
        clipRect.left += this.channelPadding + 16;
        clipRect.right -= this.channelPadding;
        this.paint.setColor(this.eventLayoutTextColor);
        this.paint.setTextSize((float)this.eventLayoutTextSize);
        String title = event.getTitle();
        this.paint.getTextBounds(title, 0, title != null ? title.length() : 0, this.scratchRect);
        int top = clipRect.top;
        clipRect.top = top + ((clipRect.bottom - top) / 2 + this.scratchRect.height() / 2);
        String visibleTitle = title.substring(0, this.paint.breakText(title, true, (float)(clipRect.right - clipRect.left), (float[])null));
        canvas.drawText(visibleTitle, (float)clipRect.left, (float)clipRect.top, this.paint);
      }
    }
  }

  /**
   * Draws a full-height bar at the clock time only while that time falls in the half-open visible
   * range. The bar starts at the scroll top, so it also covers the time bar.
   */
  private final void drawNowIndicator(Canvas canvas, Rect clipRect) {
    long now = System.currentTimeMillis();
    if (this.isTimeVisible(now)) {
      clipRect.left = this.timeToPixel(now);
      clipRect.top = this.getScrollY();
      clipRect.right = clipRect.left + this.nowIndicatorWidth;
      clipRect.bottom = clipRect.top + this.getHeight();
      this.paint.setColor(this.nowIndicatorColor);
      canvas.drawRect(clipRect, this.paint);
    }
  }

  /**
   * Content x of a time: the milliseconds since startMillis are scaled down, then shifted past the
   * channel column and gap. Example: 720,000 ms at 7,200 ms/px with a 180 px column and 20 px gap
   * gives 100 + 200 = 300. Division truncates toward zero.
   */
  private final int timeToPixel(long time) {
    return (int)((time - this.startMillis) / this.millisPerPixel) + this.gridGap + this.channelColumnWidth;
  }

  /**
   * Time at an x counted from startMillis with no column or gap offset, so it does not undo
   * timeToPixel's shift. onSingleTapUp subtracts that offset itself, while onDraw and the key
   * handlers pass the raw scroll x.
   */
  private final long pixelToTime(int x) {
    return this.startMillis + (long)x * this.millisPerPixel;
  }

  /**
   * Column plus padding plus gap. Event blocks are clamped to this edge, and the key handlers size
   * the visible window from it.
   */
  private final int getChannelAreaWidth() {
    return this.channelColumnWidth + this.channelPadding + this.gridGap;
  }

  private final int getProgramAreaWidth() {
    return this.getWidth() - this.getChannelAreaWidth();
  }

  /**
   * Top of a channel row: a leading gap, one row plus gap for each earlier channel, and the time
   * bar. Example: gap 2, row 60, time bar 40 and position 3 give 2 + 186 + 40 = 228.
   */
  private final int getChannelTop(int channelPos) {
    return this.gridGap + channelPos * (this.rowHeight + this.gridGap) + this.timebarHeight;
  }

  /**
   * Row at the current scroll top, floored at 0. For example, scrollY 300 with the numbers above
   * gives (300 - 2 - 40) / 62 = 4.
   */
  private final int getFirstVisibleChannelPosition() {
    int position = (this.getScrollY() - this.gridGap - this.timebarHeight) / (this.rowHeight + this.gridGap);
    return position < 0 ? 0 : position;
  }

  /**
   * Estimates the last row that reaches the visible bottom, clamps it to the last channel and may
   * add one row so a partly visible row still draws. Example: scrollY 0, height 500, gap 2, row
   * 60, time bar 40 and 10 channels give (40 + 500 - 2) / 62 = 8; since 500 > 480 and 8 < 9, the
   * result is 9. With no channels it returns -1.
   */
  private final int getLastVisibleChannelPosition() {
    int scrollY = this.getScrollY();
    EpgSource provider = this.dataProvider;
    int lastIndex = (provider != null ? provider.size() : 0) - 1;
    int visibleBottom = scrollY + this.getHeight();
    int position = (this.timebarHeight + visibleBottom - this.gridGap) / (this.gridGap + this.rowHeight);
    if (position > lastIndex) {
      position = lastIndex;
    }

    return visibleBottom > this.rowHeight * position && position < lastIndex ? position + 1 : position;
  }

  /**
   * Anchors content x = 0 at scrollBackMillis before the clock time, so each call moves the anchor
   * forward with the clock.
   */
  private final long computeStartMillis() {
    return LocalDateTime.now().toDateTime().minusMillis((int)this.scrollBackMillis).getMillis();
  }

  private final long computeMillisPerPixel() {
    // Milliseconds per pixel, so that timeSpanMillis exactly fills the width right of the channel
    // column. Example: 2 h = 7,200,000 ms over 1200 - 180 - 20 = 1000 px gives 7,200 ms/px.
    // At least one pixel, so an unmeasured or too narrow view does not divide by zero.
    return this.timeSpanMillis / Math.max(1L, (long)(this.getMeasuredWidth() - this.channelColumnWidth - this.gridGap));
  }

  /**
   * Scrollable width in pixels: the range from scrollBackMillis before now to futureMillis ahead,
   * less the one span already on screen. Example: 30 min + 24 h - 2 h = 81,000,000 ms, which at
   * 7,200 ms/px is 11,250 px. It divides by millisPerPixel, so it must run after
   * updateScaleAndRange.
   */
  private final void computeMaxScrollX() {
    this.maxScrollX = (int)((this.scrollBackMillis + this.futureMillis - this.timeSpanMillis) / this.millisPerPixel);
  }

  /**
   * Bottom of the last row minus the view height, or 0 when the content fits. Example: 10 channels
   * end at 600 + 60 = 660, so a 500 px view may scroll 160 px. With no channels the bottom works
   * out to timebarHeight, so the limit is 0 unless the view is shorter than the time bar.
   */
  private final void computeMaxScrollY() {
    EpgSource provider = this.dataProvider;
    int contentBottom = this.getChannelTop((provider != null ? provider.size() : 0) - 1) + this.rowHeight;
    this.maxScrollY = contentBottom >= this.getHeight() ? contentBottom - this.getHeight() : 0;
  }

  /**
   * Scroll y two measured heights above the bottom limit; for example, a 160 px limit and a 500 px
   * view give -840.
   */
  private final int getLoadThreshold() {
    int twoScreens = this.getMeasuredHeight() * 2;
    return this.maxScrollY - twoScreens;
  }

  /**
   * Overwrites outRect in place; callers pass the shared clipRect.
   */
  private final void computeEventRect(int channelPos, long eventStart, long eventEnd, Rect outRect) {
    outRect.left = this.timeToPixel(eventStart);
    outRect.top = this.getChannelTop(channelPos);
    outRect.right = this.timeToPixel(eventEnd) - this.gridGap;
    outRect.bottom = outRect.top + this.rowHeight;
  }

  /**
   * Half-open: the start instant counts as visible, the end instant does not.
   */
  private final boolean isTimeVisible(long time) {
    return time < this.visibleEndMillis && this.visibleStartMillis <= time;
  }

  /**
   * True when the event starts inside the window, ends inside it, or covers all of it. Bounds are
   * inclusive, so an event ending exactly at the window start still counts. For example, a window
   * of 10:00 to 12:00 and an event of 9:00 to 13:00 match only the third case.
   */
  private final boolean overlapsVisibleRange(long eventStart, long eventEnd) {
    long visibleStart = this.visibleStartMillis;
    long visibleEnd = this.visibleEndMillis;
    return (eventStart <= visibleEnd && visibleStart <= eventStart)
        || (eventEnd <= visibleEnd && visibleStart <= eventEnd)
        || (eventStart <= visibleStart && eventEnd >= visibleEnd);
  }

  /**
   * Program area in view coordinates, not content coordinates. It runs from below the time bar to
   * the smaller of the rows' total height and the view height. It returns scratchRect, which the
   * next call overwrites.
   */
  private final Rect getProgramRect() {
    this.scratchRect.top = this.timebarHeight;
    int contentHeight = AppUtilsKt.sizeOrZero(this.dataProvider) * (this.rowHeight + this.gridGap);
    this.scratchRect.bottom = contentHeight >= this.getHeight() ? this.getHeight() : contentHeight;
    this.scratchRect.left = this.channelColumnWidth;
    this.scratchRect.right = this.getWidth();
    return this.scratchRect;
  }

  /**
   * Same as getProgramRect, but for the channel column. GestureListener hit-tests it against raw
   * touch coordinates.
   */
  private final Rect getChannelRect() {
    this.scratchRect.top = this.timebarHeight;
    EpgSource provider = this.dataProvider;
    int contentHeight = (provider != null ? provider.size() : 0) * (this.rowHeight + this.gridGap);
    this.scratchRect.bottom = contentHeight >= this.getHeight() ? this.getHeight() : contentHeight;
    this.scratchRect.left = 0;
    this.scratchRect.right = this.channelColumnWidth;
    return this.scratchRect;
  }

  /**
   * Content x of the time half a span before the clock time.
   */
  private final int getXPositionStart() {
    return this.timeToPixel(System.currentTimeMillis() - this.timeSpanMillis / (long)2);
  }

  /**
   * Handles the select keys, 23 (DPAD_CENTER) and 66 (ENTER), and consumes every event they
   * produce. A key up (action 1) fires a channel click unless a long press already fired. A key
   * event flagged as a long press fires the long-click callback and sets ignoreNextKeyUp to
   * swallow that click.
   */
  private final boolean handleSelectKey(KeyEvent event) {
    if (event.getKeyCode() == 23 || event.getKeyCode() == 66) {
      if (event.getAction() == 1) {
        if (this.ignoreNextKeyUp) {
          this.ignoreNextKeyUp = false;
        } else {
          EPGClickListener listener = this.clickListener;
          if (listener != null) {
            listener.onChannelClicked(this.selectedChannel, this.getCurrentChannel());
          }
        }
      } else if (event.isLongPress()) {
        this.ignoreNextKeyUp = true;
        EPGClickListener listener = this.clickListener;
        if (listener != null) {
          listener.onEventLongClicked(this.selectedChannel, this.selectedEvent, this.getCurrentChannel(), this.getCurrentEvent());
        }
      }

      return true;
    } else {
      return false;
    }
  }

  /**
   * Handles key downs (action 0): up and down change channel, left and right move or scroll
   * through time. For every key down, handled or not, the visible window is refreshed first, and
   * the listener is notified and the view redrawn afterwards. Only the four arrow keys can return
   * true.
   */
  private final boolean handleNavigationKey(KeyEvent event) {
    if (event.getAction() != 0) {
      return false;
    } else {
      this.visibleStartMillis = this.pixelToTime(this.getScrollX());
      this.visibleEndMillis = this.pixelToTime(this.getScrollX() + this.getProgramAreaWidth());
      boolean handled = false;
      switch(event.getKeyCode()) {
      // 19 is DPAD_UP: previous channel, without a click callback.
      case 19:
        selectPreviousChannel$default(this, false, 1, null);
        handled = true;
        break;
      // 20 is DPAD_DOWN: next channel, without a click callback.
      case 20:
        selectNextChannel$default(this, false, 1, null);
        handled = true;
        break;
      // 21 is DPAD_LEFT. When no more than half an hour of scroll remains, it only steps to the
      // previous event, and only if the current one starts after the window start.
      case 21:
        if (!this.canScrollBack()) {
          EpgEvent currentEvent = this.getCurrentEvent();
          long currentEventStart = currentEvent != null ? currentEvent.getStart() : 0L;
          if (currentEventStart > this.visibleStartMillis) {
            handled = this.moveToPreviousEvent();
          }
        } else {
          // Otherwise it scrolls back 30 minutes while the current event began more than 30
          // minutes before the window start, for example an event from 9:00 with the window at
          // 10:00. Once the event starts later than that, the previous event is selected instead.
          // With no current event the limit is 0, so it always scrolls.
          EpgEvent currentEvent = this.getCurrentEvent();
          long scrollBackLimit = 0L;
          if (currentEvent != null) {
            scrollBackLimit = TimeUnit.MINUTES.toMillis(30L) + currentEvent.getStart();
          }

          if (scrollBackLimit < this.visibleStartMillis) {
            this.scrollBackward(30L);
            handled = true;
          } else {
            handled = this.moveToPreviousEvent();
          }
        }
        break;
      // 22 is DPAD_RIGHT. It scrolls forward 30 minutes while the current event runs past the
      // window end, and otherwise moves to the next event. With no current event the end counts as
      // 0, so it moves.
      case 22:
        EpgEvent currentEvent = this.getCurrentEvent();
        long currentEventEnd = currentEvent != null ? currentEvent.getEnd() : 0L;
        if (currentEventEnd > this.visibleEndMillis) {
          this.scrollForward(30L);
          handled = true;
        } else {
          this.moveToNextEvent();
          handled = true;
        }
        break;
      default:
        break;
      }

      this.notifySelectionChanged();
      this.refreshView();
      return handled;
    }
  }

  /**
   * Starts a 200 ms scroll back by the given minutes, converted to pixels, rounded and clamped to
   * [0, maxScrollX]. Example: 30 minutes at 7,200 ms/px is 250 px; at scrollX 100 the move is cut
   * to -100.
   */
  private final void scrollBackward(long minutes) {
    this.visibleStartMillis = this.pixelToTime(this.getScrollX());
    this.visibleEndMillis = this.pixelToTime(this.getScrollX() + this.getProgramAreaWidth());
    int desiredDx = (int)(float)Math.rint((float)(-TimeUnit.MINUTES.toMillis(minutes)) / (float)this.millisPerPixel);
    if (this.getScrollX() + desiredDx < 0) {
      desiredDx = 0 - this.getScrollX();
    }

    if (this.getScrollX() + desiredDx > this.maxScrollX) {
      desiredDx = this.maxScrollX - this.getScrollX();
    }

    this.scroller.startScroll(this.getScrollX(), this.getScrollY(), desiredDx, 0, 200);
  }

  /**
   * Mirror of scrollBackward in the forward direction. For example, at scrollX 11,100 with a limit
   * of 11,250, a 250 px step is cut to 150.
   */
  private final void scrollForward(long minutes) {
    this.visibleStartMillis = this.pixelToTime(this.getScrollX());
    this.visibleEndMillis = this.pixelToTime(this.getScrollX() + this.getProgramAreaWidth());
    int desiredDx = (int)(float)Math.rint((float)TimeUnit.MINUTES.toMillis(minutes) / (float)this.millisPerPixel);
    if (this.getScrollX() + desiredDx < 0) {
      desiredDx = 0 - this.getScrollX();
    }

    if (this.getScrollX() + desiredDx > this.maxScrollX) {
      desiredDx = this.maxScrollX - this.getScrollX();
    }

    this.scroller.startScroll(this.getScrollX(), this.getScrollY(), desiredDx, 0, 200);
  }

  /**
   * Selects the next event and scrolls over 400 ms so its start lines up with the window start,
   * clamped to [0, maxScrollX]. For example, an event 45 minutes after visibleStartMillis at 7,200
   * ms/px scrolls 375 px. Without a provider or event list nothing happens.
   */
  private final void moveToNextEvent() {
    this.visibleStartMillis = this.pixelToTime(this.getScrollX());
    this.visibleEndMillis = this.pixelToTime(this.getScrollX() + this.getProgramAreaWidth());
    int nextIndex = this.getNextEventIndex();
    if (nextIndex != -1) {
      this.selectedEvent = nextIndex;
      EpgEvent currentEvent = this.getCurrentEvent();
      long eventStart = currentEvent != null ? currentEvent.getStart() : 0L;
      int desiredDx = (int)(float)Math.rint((float)(eventStart - this.visibleStartMillis) / (float)this.millisPerPixel);
      if (this.getScrollX() + desiredDx < 0) {
        desiredDx = 0 - this.getScrollX();
      }

      if (this.getScrollX() + desiredDx > this.maxScrollX) {
        desiredDx = this.maxScrollX - this.getScrollX();
      }

      this.scroller.startScroll(this.getScrollX(), this.getScrollY(), desiredDx, 0, 400);
    }
  }

  /**
   * Selects the previous event and scrolls toward its start. It returns false when the index is
   * already 0 or -1, which leaves the left key unhandled.
   */
  private final boolean moveToPreviousEvent() {
    this.visibleStartMillis = this.pixelToTime(this.getScrollX());
    this.visibleEndMillis = this.pixelToTime(this.getScrollX() + this.getProgramAreaWidth());
    int prevIndex = this.getPreviousEventIndex();
    if (prevIndex != -1) {
      this.selectedEvent = prevIndex;
      EpgEvent currentEvent = this.getCurrentEvent();
      long eventStart = currentEvent != null ? currentEvent.getStart() : 0L;
      long offsetMillis = eventStart - this.visibleStartMillis;
      // scroll back by at most 30 minutes at a time
      if (offsetMillis < 0L && Math.abs(offsetMillis) > TimeUnit.MINUTES.toMillis(30L)) {
        offsetMillis = -TimeUnit.MINUTES.toMillis(30L);
      }

      // For example, an event that began 50 minutes before the window start is limited to -30
      // minutes, which is -250 px at 7,200 ms/px.
      int desiredDx = (int)(float)Math.rint((float)offsetMillis / (float)this.millisPerPixel);
      if (this.getScrollX() + desiredDx < 0) {
        desiredDx = 0 - this.getScrollX();
      }

      if (this.getScrollX() + desiredDx > this.maxScrollX) {
        desiredDx = this.maxScrollX - this.getScrollX();
      }

      this.scroller.startScroll(this.getScrollX(), this.getScrollY(), desiredDx, 0, 400);
      return true;
    } else {
      return false;
    }
  }

  /**
   * Next index on the selected channel, or -1 without a provider or list. From -1 it returns 0. At
   * the last event it returns the current index, so moveToNextEvent re-aligns the same event.
   */
  private final int getNextEventIndex() {
    EpgSource provider = this.dataProvider;
    if (provider != null) {
      Collection events = provider.getEvents(this.selectedChannel);
      if (events != null) {
        int nextIndex = this.selectedEvent + 1;
        if (nextIndex >= events.size()) {
          return this.selectedEvent;
        }

        return nextIndex;
      }
    }

    return -1;
  }

  /**
   * Returns -1 for index 0 or below, which makes moveToPreviousEvent return false.
   */
  private final int getPreviousEventIndex() {
    int previousIndex = this.selectedEvent - 1;
    return previousIndex < 0 ? -1 : previousIndex;
  }

  /**
   * Bounds-checked, so an out-of-range selection yields null instead of reaching the provider.
   */
  private final ChannelItem getCurrentChannel() {
    ChannelItem channel = null;
    EpgSource provider = this.dataProvider;
    if (provider != null) {
      int size = provider.size();
      int position = this.selectedChannel;
      if (position >= 0 && position < size) {
        channel = provider.getChannel(position);
      }
    }

    return channel;
  }

  /**
   * Passes the indices straight to the provider, including -1; what comes back for those is up to
   * EpgSource.
   */
  private final EpgEvent getCurrentEvent() {
    EpgSource provider = this.dataProvider;
    return provider != null ? provider.getEvent(this.selectedChannel, this.selectedEvent) : null;
  }

  /**
   * Row under a content y; it returns -1 only when there are no channels. A y inside the time bar
   * truncates toward zero, for example (20 - 40) / 62 = 0, so it maps to row 0. A y below the last
   * row gives a position that callers must range-check.
   */
  private final int getChannelPositionAt(int y) {
    int position = (y - this.timebarHeight) / (this.rowHeight + this.gridGap);
    return AppUtilsKt.sizeOrZero(this.dataProvider) == 0 ? -1 : position;
  }

  /**
   * Index of the first event on the channel whose inclusive range holds the time. An instant equal
   * to one event's end and the next one's start therefore picks the earlier event. Returns -1 when
   * no event covers the time, and 0 when there is no provider or list.
   */
  private final int findEventIndexAt(int channelPos, long timeMs) {
    EpgSource provider = this.dataProvider;
    if (provider != null) {
      Iterable events = provider.getEvents(channelPos);
      if (events != null) {
        int index = 0;
        for (Object item : events) {
          EpgEvent event = (EpgEvent)item;
          if (event.getStart() <= timeMs && event.getEnd() >= timeMs) {
            return index;
          }

          ++index;
        }

        return -1;
      }
    }

    return 0;
  }

  /**
   * invalidate schedules a repaint; requestLayout re-runs measure and the empty onLayout.
   */
  public final void refreshView() {
    this.invalidate();
    this.requestLayout();
  }

  /**
   * Cuts the time bar strip from a screen-sized rendering of the tinted background at the view's
   * on-screen position, so the bar matches what lies behind it. The strip is cached until
   * onSizeChanged. If it would run past the bitmap's bottom, nothing is cached and the next draw
   * tries again. A null backgroundDrawable makes requireNonNull throw.
   */
  private final Bitmap getTimebarBackground() {
    if (this.timebarBackground == null) {
      Drawable drawable = Objects.requireNonNull(this.backgroundDrawable);
      DrawableCompat.setTint(drawable, this.channelTint);
      Bitmap bmp = DrawableKt.toBitmap(Objects.requireNonNull(this.backgroundDrawable), this.screenLongSide, this.screenShortSide, null);
      int[] coordinates = new int[]{0, 0};
      this.getLocationOnScreen(coordinates);
      if (coordinates[1] + this.timebarHeight <= bmp.getHeight()) {
        this.timebarBackground = Bitmap.createBitmap(bmp, coordinates[0], coordinates[1], bmp.getWidth() - coordinates[0], this.timebarHeight);
      }
    }

    return this.timebarBackground;
  }

  /**
   * Same slicing for the channel column: a column-wide strip of the view's height. It is cached
   * only when the view ends above the screen's short side, and the method returns null when there
   * is no drawable.
   */
  private final Bitmap getChannelLayoutBackground() {
    if (this.channelLayoutBackground == null) {
      Drawable drawable = this.backgroundDrawable;
      if (drawable == null) {
        return null;
      }

      DrawableCompat.setTint(drawable, this.channelTint);
      Bitmap bmp = DrawableKt.toBitmap(Objects.requireNonNull(this.backgroundDrawable), this.screenLongSide, this.screenShortSide, null);
      int[] coordinates = new int[]{0, 0};
      this.getLocationOnScreen(coordinates);
      if (coordinates[1] + this.getHeight() < this.screenShortSide) {
        this.channelLayoutBackground = Bitmap.createBitmap(bmp, coordinates[0], coordinates[1], this.channelColumnWidth, this.getHeight());
      }
    }

    return this.channelLayoutBackground;
  }

  /**
   * Same slicing for a row-high strip at the view's top, cached without a bounds check and drawn
   * as the selected channel's highlight.
   */
  private final Bitmap getChannelRowBackground() {
    if (this.channelRowBackground == null) {
      Drawable drawable = this.backgroundDrawable;
      if (drawable == null) {
        return null;
      }

      DrawableCompat.setTint(drawable, this.channelTint);
      Bitmap bmp = DrawableKt.toBitmap(Objects.requireNonNull(this.backgroundDrawable), this.screenLongSide, this.screenShortSide, null);
      int[] coordinates = new int[]{0, 0};
      this.getLocationOnScreen(coordinates);
      this.channelRowBackground = Bitmap.createBitmap(bmp, coordinates[0], coordinates[1], bmp.getWidth() - coordinates[0], this.rowHeight);
    }

    return this.channelRowBackground;
  }

  /**
   * Reads the display metrics; called from the constructor and again from readAttributes.
   */
  private final void updateScreenSize() {
    this.screenLongSide = this.getResources().getDisplayMetrics().widthPixels;
    this.screenShortSide = this.getResources().getDisplayMetrics().heightPixels;
    if (this.screenLongSide < this.screenShortSide) {
      int tempSize = this.screenShortSide;
      this.screenShortSide = this.screenLongSide;
      this.screenLongSide = tempSize;
    }

  }

  /**
   * Rebuilds the time scale. millisPerPixel comes first because pixelToTime needs it. startMillis
   * is then re-anchored to the clock, and the visible window is set to the full width. Scroll x is
   * kept, so once time has passed the same scroll position shows later times.
   */
  private final void updateScaleAndRange() {
    this.millisPerPixel = this.computeMillisPerPixel();
    this.startMillis = this.computeStartMillis();
    this.visibleStartMillis = this.pixelToTime(0);
    this.visibleEndMillis = this.pixelToTime(this.getWidth());
  }

  /**
   * Reads the XML attributes. Dimension fallbacks come from dimension resources, colour fallbacks
   * keep the constructor's values, and the time span and slot default to 2 hours and 30 minutes.
   * The TypedArray is recycled before returning.
   */
  private final void readAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray a = this.getContext().obtainStyledAttributes(attrs, StyleableRes.EPGViewer, defStyleAttr, defStyleRes);
    this.backgroundDrawable = AppUtilsKt.getDrawableOrColor(a, StyleableRes.backgroundDrawable, ContextCompat.getColor(this.getContext(), ColorRes.colorRes));
    this.gridGap = a.getDimensionPixelSize(StyleableRes.gridGap, a.getResources().getDimensionPixelSize(DimenRes.gridGap));
    this.channelPadding = a.getDimensionPixelSize(StyleableRes.channelPadding, a.getResources().getDimensionPixelSize(DimenRes.channelPadding));
    this.rowHeight = a.getDimensionPixelSize(StyleableRes.rowHeight, a.getResources().getDimensionPixelSize(DimenRes.rowHeight));
    this.channelColumnWidth = a.getDimensionPixelSize(StyleableRes.channelColumnWidth, a.getResources().getDimensionPixelSize(DimenRes.channelColumnWidth));
    this.channelBackgroundColor = a.getColor(StyleableRes.channelBackgroundColor, this.channelBackgroundColor);
    this.headerBackgroundColor = a.getColor(StyleableRes.headerBackgroundColor, this.headerBackgroundColor);
    this.timebarColor = a.getColor(StyleableRes.timebarColor, this.timebarColor);
    this.eventLayoutBackgroundSelected = a.getColor(StyleableRes.eventLayoutBackgroundSelected, this.eventLayoutBackgroundSelected);
    this.eventLayoutTextColor = a.getColor(StyleableRes.eventLayoutTextColor, this.eventLayoutTextColor);
    this.eventLayoutTextSize = a.getDimensionPixelSize(StyleableRes.eventLayoutTextSize, a.getResources().getDimensionPixelSize(DimenRes.eventLayoutTextSize));
    this.timebarHeight = a.getDimensionPixelSize(StyleableRes.timebarHeight, a.getResources().getDimensionPixelSize(DimenRes.timebarHeight));
    this.timebarTextSize = a.getDimensionPixelSize(StyleableRes.timebarTextSize, a.getResources().getDimensionPixelSize(DimenRes.timebarTextSize));
    this.nowIndicatorWidth = a.getDimensionPixelSize(StyleableRes.nowIndicatorWidth, a.getResources().getDimensionPixelSize(DimenRes.nowIndicatorWidth));
    this.nowIndicatorColor = a.getColor(StyleableRes.nowIndicatorColor, this.nowIndicatorColor);
    this.gridLineColor = a.getColor(StyleableRes.gridLineColor, this.gridLineColor);
    this.timeSpanMillis = TimeUnit.HOURS.toMillis((long)a.getInt(StyleableRes.timeSpanHours, 2));
    this.timeSlotMillis = TimeUnit.MINUTES.toMillis((long)a.getInt(StyleableRes.timeSlotMinutes, 30));
    this.channelTint = a.getColor(StyleableRes.channelTint, this.channelTint);
    a.recycle();
    this.updateScreenSize();
  }

  /**
   * Reports the current channel and event, either of which may be null, to the listener if one is
   * set.
   */
  public final void notifySelectionChanged() {
    EPGClickListener listener = this.clickListener;
    if (listener != null) {
      listener.onEventSelected(this.getCurrentChannel(), this.getCurrentEvent());
    }

  }

  /**
   * Scrolls in one step (duration 0) so the selected row is vertically visible and the clock time
   * sits mid-window.
   */
  public final void scrollToSelection() {
    int scrollY = this.getScrollY();
    int bottom = this.getHeight() + scrollY;
    int timeLinePos = this.timebarHeight;
    int rowTop = this.selectedChannel * (this.gridGap + this.rowHeight) + timeLinePos;
    int rowBottom = this.rowHeight + rowTop;
    int deltaY;
    // A row above the view is aligned under the time bar, and a row below the view is aligned to
    // the bottom; otherwise there is no vertical move.
    if (rowTop < scrollY) {
      deltaY = rowTop - scrollY - timeLinePos;
    } else if (rowBottom > bottom) {
      deltaY = rowBottom - bottom;
    } else {
      deltaY = 0;
    }

    this.visibleStartMillis = this.pixelToTime(this.getScrollX());
    this.visibleEndMillis = this.pixelToTime(this.getScrollX() + this.getProgramAreaWidth());
    long midVisible = this.visibleStartMillis + (this.visibleEndMillis - this.visibleStartMillis) / (long)2;
    int deltaX = 0;
    // Example: window midpoint 10:45 and clock 11:00 at 7,200 ms/px give 900,000 / 7,200 = 125 px
    // to the right. A clock before the midpoint gives a negative move.
    if (AppUtilsKt.currentTimeMillis() > midVisible) {
      long diffMillis = (midVisible - AppUtilsKt.currentTimeMillis()) * (long)-1;
      if (this.millisPerPixel > 0L) {
        deltaX = MathKt.roundToInt(diffMillis / this.millisPerPixel);
      }
    }

    if (AppUtilsKt.currentTimeMillis() < midVisible) {
      deltaX = MathKt.roundToInt((AppUtilsKt.currentTimeMillis() - midVisible) / this.millisPerPixel);
    }

    // Both moves are clamped to [0, max], and no scroll starts when both are 0.
    if (this.getScrollX() + deltaX < 0) {
      deltaX = 0 - this.getScrollX();
    }

    if (this.getScrollY() + deltaY < 0) {
      deltaY = 0 - this.getScrollY();
    }

    if (this.getScrollX() + deltaX > this.maxScrollX) {
      deltaX = this.maxScrollX - this.getScrollX();
    }

    if (this.getScrollY() + deltaY > this.maxScrollY) {
      deltaY = this.maxScrollY - this.getScrollY();
    }

    if (deltaX != 0 || deltaY != 0) {
      this.scroller.startScroll(this.getScrollX(), this.getScrollY(), deltaX, deltaY, 0);
    }

  }

  /**
   * True when scrollX is more than half an hour of pixels, for example more than 250 px at 7,200
   * ms/px.
   */
  public final boolean canScrollBack() {
    int halfHourPixels = (int)(float)Math.rint((float)TimeUnit.MINUTES.toMillis(30L) / (float)this.millisPerPixel);
    return this.getScrollX() - halfHourPixels > 0;
  }

  /**
   * Navigation keys go first, then select keys; whatever neither consumes reaches the default key
   * handling.
   */
  @Override
  public boolean dispatchKeyEvent(@NotNull KeyEvent event) {
    if (!this.handleNavigationKey(event) && !this.handleSelectKey(event)) {
      return super.dispatchKeyEvent(event);
    }

    return true;
  }

  /**
   * Returns false without calling super, so generic motion events such as hover, wheel or joystick
   * input are never processed by this view.
   */
  @Override
  public boolean dispatchGenericMotionEvent(@NotNull MotionEvent event) {
    return false;
  }

  /**
   * Every touch goes through the gesture detector. GestureListener.onDown returns true, so the
   * later events of a gesture keep arriving.
   */
  @Override
  public boolean onTouchEvent(@NotNull MotionEvent event) {
    return this.gestureDetector.onTouchEvent(event);
  }

  /**
   * Only sets justGotFocus; losing focus leaves it unchanged.
   */
  @Override
  protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    if (gainFocus) {
      this.justGotFocus = true;
    }
  }

  @Override
  protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
    super.onScrollChanged(left, top, oldLeft, oldTop);
  }

  /**
   * Fires the long-click callback for select keys with the current selection; here the visible
   * window spans the full width. Returns true for every key that reaches it.
   */
  @Override
  public boolean onKeyLongPress(int keyCode, @NotNull KeyEvent event) {
    this.visibleStartMillis = this.pixelToTime(this.getScrollX());
    this.visibleEndMillis = this.pixelToTime(this.getScrollX() + this.getWidth());
    if (event.getKeyCode() == 23 || event.getKeyCode() == 66) {
      EPGClickListener listener = this.clickListener;
      if (listener != null) {
        listener.onEventLongClicked(this.selectedChannel, this.selectedEvent, this.getCurrentChannel(), this.getCurrentEvent());
      }
    }

    this.refreshView();
    this.longPressed = true;
    this.shortPressed = false;
    return true;
  }

  /**
   * Saves only selectedEvent; the channel and scroll position are not kept.
   */
  @Override
  public Parcelable onSaveInstanceState() {
    Parcelable superState = Objects.requireNonNull(super.onSaveInstanceState());
    IndexSavedState myState = new IndexSavedState(superState);
    myState.setIndex(this.selectedEvent);
    return myState;
  }

  /**
   * State of any other type passes to super unchanged.
   */
  @Override
  public void onRestoreInstanceState(@NotNull Parcelable state) {
    if (!(state instanceof IndexSavedState)) {
      super.onRestoreInstanceState(state);
    } else {
      IndexSavedState myState = (IndexSavedState)state;
      super.onRestoreInstanceState(myState.getSuperState());
      this.selectedEvent = myState.getIndex();
    }
  }

  /**
   * Drops the background slices, which depend on size and screen position. It then re-runs
   * selectChannel with the current event so the width-dependent scale and the scroll limits are
   * recomputed.
   */
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    this.timebarBackground = null;
    this.channelLayoutBackground = null;
    this.channelRowBackground = null;
    this.selectChannel(this.selectedEvent, false);
  }

  /**
   * No child views to place: the grid is drawn entirely in onDraw.
   */
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
  }

  /**
   * Draws nothing until the provider has channels. The call order sets the layering: channel
   * column, then events, then the time bar and the now marker on top.
   */
  @Override
  protected void onDraw(@NotNull Canvas canvas) {
    EpgSource provider = this.dataProvider;
    if ((provider != null ? provider.size() : 0) > 0) {
      // Here the visible window uses the full view width, wider than the one the key handlers use.
      this.visibleStartMillis = this.pixelToTime(this.getScrollX());
      this.visibleEndMillis = this.pixelToTime(this.getScrollX() + this.getWidth());
      this.clipRect.left = this.getScrollX();
      this.clipRect.top = this.getScrollY();
      this.clipRect.right = this.clipRect.left + this.getWidth();
      this.clipRect.bottom = this.clipRect.top + this.getHeight();
      this.drawChannelColumn(canvas, this.clipRect);
      this.drawEvents(canvas, this.clipRect);
      this.drawTimebar(canvas, this.clipRect);
      this.drawNowIndicator(canvas, this.clipRect);
      // A running scroll moves straight to its end point. scrollTo invalidates the view when the
      // position changes, which leads to the next draw.
      if (this.scroller.computeScrollOffset()) {
        this.scrollTo(this.scroller.getFinalX(), this.scroller.getFinalY());
      }

    }
  }

  /**
   * Computes the scale only when it was never computed, so drawing can't divide by zero; scroll
   * limits and selection are left to selectChannel.
   */
  public final void setDataProvider(@NotNull EpgSource provider) {
    this.dataProvider = provider;
    if (this.millisPerPixel == 0L) {
      this.updateScaleAndRange();
    }
  }

  /**
   * Trace: selectedEvent becomes -1 and selectChannel(-1) keeps it, so the event airing now on
   * that channel is chosen. If nothing airs now, no event is selected and the view scrolls to the
   * clock time.
   */
  public final void scrollToChannel(int channel) {
    selectChannelAndEvent(channel, -1);
  }

  /**
   * Back to the first channel, the left edge of the time range and no selected event.
   */
  public final void reset() {
    scroller.forceFinished(true);
    selectedChannel = 0;
    selectedEvent = -1;
    scrollTo(0, 0);
  }

  public final void setEPGClickListener(@NotNull EPGClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public final int getEventLayoutBackgroundSelected() {
    return this.eventLayoutBackgroundSelected;
  }

  public final void setEventLayoutBackgroundSelected(int color) {
    this.eventLayoutBackgroundSelected = color;
  }

  public final int getEventLayoutTextColor() {
    return this.eventLayoutTextColor;
  }

  public final void setEventLayoutTextColor(int color) {
    this.eventLayoutTextColor = color;
  }

  public final int getEventLayoutTextSize() {
    return this.eventLayoutTextSize;
  }

  public final void setEventLayoutTextSize(int size) {
    this.eventLayoutTextSize = size;
  }

  public final boolean getJustGotFocus() {
    return this.justGotFocus;
  }

  public final void setJustGotFocus(boolean justGotFocus) {
    this.justGotFocus = justGotFocus;
  }

  /**
   * Redraws so the time bar uses the new pattern.
   */
  public final void setTimeFormat(@NotNull String format) {
    this.timeFormat = format;
    this.refreshView();
  }

  /**
   * Sets both indices; selectChannel then rebuilds the scale and scroll limits and applies the
   * event.
   */
  public final void selectChannelAndEvent(int channel, int event) {
   selectedChannel = channel;
   selectedEvent = event;
   selectChannel(event, false);
 }

 public static void selectChannelAndEvent$default(EPGViewer viewer, int channel, int event, int mask, Object unused) {
   // Bit 2 defaults the event to -1, meaning keep or pick one in selectChannel.
   if ((mask & 2) != 0) {
     event = -1;
   }

   viewer.selectChannelAndEvent(channel, event);
 }

 /**
  * Needs channels; otherwise it only redraws. The scale comes before the limits because
  * computeMaxScrollX divides by millisPerPixel. notify is passed on to selectEventIndex.
  */
 public final void selectChannel(int event, boolean notify) {
   if (AppUtilsKt.sizeOrZero(dataProvider) > 0) {
     updateScaleAndRange();
     computeMaxScrollY();
     computeMaxScrollX();
     // -1 keeps the current selection. If that is also -1, the event airing now on the selected
     // channel is chosen.
     if (event == -1) {
       event = selectedEvent;
     }

     if (event != -1) {
       selectEventIndex(event, notify);
     } else {
       int defaultIndex = findEventIndexAt(selectedChannel, AppUtilsKt.currentTimeMillis());
       selectEventIndex(defaultIndex, notify);
       // Nothing airs now, so the selection stays -1 and the view scrolls to the clock time.
       if (defaultIndex == -1) {
         scrollToSelection();
       }
     }

     refreshView();
   } else {
     refreshView();
   }

 }

 /**
  * Moves down one channel. The selection stays put at the last channel or when no event is
  * selected. The new row is aligned under the time bar, and the listener gets onChannelClicked
  * only when notify is true.
  */
 public final void selectNextChannel(boolean notify) {
   Pair next = findNextSelection(selectedChannel);
   selectedChannel = ((Number)next.getFirst()).intValue();
   selectedEvent = ((Number)next.getSecond()).intValue();
   scrollToSelectedChannel$default(this, false, false, 3, null);
   if (notify) {
     EPGClickListener listener = clickListener;
     if (listener != null) {
       listener.onChannelClicked(selectedChannel, getCurrentChannel());
     }
   }

 }

 /**
  * Bit 1 defaults notify to false.
  */
 public static void selectNextChannel$default(EPGViewer viewer, boolean notify, int mask, Object unused) {
   if ((mask & 1) != 0) {
     notify = false;
   }

   viewer.selectNextChannel(notify);
 }

 /**
  * Mirror of selectNextChannel for the channel above; at channel 0 the selection stays put.
  */
 public final void selectPreviousChannel(boolean notify) {
   Pair previous = findPreviousSelection(selectedChannel);
   selectedChannel = ((Number)previous.getFirst()).intValue();
   selectedEvent = ((Number)previous.getSecond()).intValue();
   scrollToSelectedChannel$default(this, false, false, 3, null);
   if (notify) {
     EPGClickListener listener = clickListener;
     if (listener != null) {
       listener.onChannelClicked(selectedChannel, getCurrentChannel());
     }
   }

 }

 /**
  * Bit 1 defaults notify to false.
  */
 public static void selectPreviousChannel$default(EPGViewer viewer, boolean notify, int mask, Object unused) {
   if ((mask & 1) != 0) {
     notify = false;
   }

   viewer.selectPreviousChannel(notify);
 }

 /**
  * Scrolls vertically to the selected row over 400 ms; with isChannelChanged false it never
  * scrolls. Without smoothScroll it always aligns the row under the time bar. For example, channel
  * 5 with row 60, gap 2 and time bar 40 at scrollY 0 gives 350 - 0 - 40 = 310. With smoothScroll
  * it moves only when the row is below the visible bottom or the row above it is above the top.
  */
 public final void scrollToSelectedChannel(boolean isChannelChanged, boolean smoothScroll) {
   int scrollPart;
   if (isChannelChanged) {
     int scrollY = getScrollY();
     int channelTop = timebarHeight + selectedChannel * (rowHeight + gridGap);
     int scrollDown = getHeight() + scrollY - rowHeight;
     scrollPart = channelTop - scrollY - timebarHeight;
     if (smoothScroll) {
       if (channelTop > scrollDown) {
         scrollPart = scrollDown - channelTop + timebarHeight;
       } else if (channelTop - (rowHeight + gridGap) < scrollY) {
         scrollPart = channelTop - scrollY - timebarHeight;
       } else {
         scrollPart = 0;
       }
     }
   } else {
     scrollPart = 0;
   }

   if (scrollPart != 0) {
     scroller.startScroll(getScrollX(), getScrollY(), 0, scrollPart, 400);
   }

 }

 /**
  * Bit 1 defaults isChannelChanged to true and bit 2 defaults smoothScroll to false. Mask 3, used
  * by the selection code, gives (true, false); mask 1 keeps the smoothScroll passed in.
  */
 public static void scrollToSelectedChannel$default(EPGViewer viewer, boolean isChannelChanged, boolean smoothScroll, int mask, Object unused) {
   if ((mask & 1) != 0) {
     isChannelChanged = true;
   }

   if ((mask & 2) != 0) {
     smoothScroll = false;
   }

   viewer.scrollToSelectedChannel(isChannelChanged, smoothScroll);
 }

 /**
  * Picks the event on the next channel that airs at the middle of the visible part of the current
  * event. Example: window 10:00 to 12:00 and current event 9:30 to 10:30 give the midpoint of
  * 10:00 and 10:30, which is 10:15. The selection stays put at the last channel or with no current
  * event. A channel with nothing at that time gets event -1.
  */
 private final Pair findNextSelection(int currentChannel) {
   int nextChannel = currentChannel + 1;
   if (nextChannel >= AppUtilsKt.sizeOrZero(dataProvider)) {
     return new Pair(selectedChannel, selectedEvent);
   } else {
     EpgEvent currentEvent = getCurrentEvent();
     if (currentEvent == null) {
       return new Pair(selectedChannel, selectedEvent);
     } else {
       long mid = (Math.max(visibleStartMillis, currentEvent.getStart()) + Math.min(visibleEndMillis, currentEvent.getEnd())) / (long)2;
       int eventIndex = findEventIndexAt(nextChannel, mid);
       return eventIndex != -1 ? new Pair(nextChannel, eventIndex) : new Pair(nextChannel, -1);
     }
   }
 }

 /**
  * Mirror of findNextSelection for the channel above; at channel 0 the selection stays put.
  */
 private final Pair findPreviousSelection(int currentChannel) {
   int prevChannel = currentChannel - 1;
   if (prevChannel < 0) {
     return new Pair(selectedChannel, selectedEvent);
   } else {
     EpgEvent currentEvent = getCurrentEvent();
     if (currentEvent == null) {
       return new Pair(selectedChannel, selectedEvent);
     } else {
       long mid = (Math.max(visibleStartMillis, currentEvent.getStart()) + Math.min(visibleEndMillis, currentEvent.getEnd())) / (long)2;
       int eventIndex = findEventIndexAt(prevChannel, mid);
       return eventIndex != -1 ? new Pair(prevChannel, eventIndex) : new Pair(prevChannel, -1);
     }
   }
 }

 /**
  * Sets the event, aligns the selected row under the time bar, notifies the listener and redraws.
  */
 public final void selectEventIndex(int event, boolean notify) {
   selectedEvent = event;
   scrollToSelectedChannel$default(this, false, false, 3, null);
   notifySelectionChanged();
   refreshView();
 }

 /**
  * Turns touch gestures into selection and scrolling. Taps and long presses do nothing while no
  * click listener is set.
  */
 private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
   @Override
   public boolean onDown(@NotNull MotionEvent e) {
     // A touch stops any running fling or scroll.
     if (!scroller.isFinished()) {
       scroller.forceFinished(true);
     }

     return true;
   }

   @Override
   public boolean onSingleTapUp(@NotNull MotionEvent e) {
     int x = (int)e.getX();
     int y = (int)e.getY();
     // Rows are found in content coordinates, but the column and program rectangles are in view
     // coordinates, so the hit tests use the raw x and y.
     int contentY = EPGViewer.this.getScrollY() + y;
     int channelPos = getChannelPositionAt(contentY);
     if (channelPos != -1 && channelPos < AppUtilsKt.sizeOrZero(dataProvider) && clickListener != null) {
       selectedChannel = channelPos;
       if (getChannelRect().contains(x, y)) {
         EPGClickListener listener = Objects.requireNonNull(clickListener);
         listener.onChannelClicked(channelPos, getCurrentChannel());
         EpgEvent startEvent = getCurrentEvent();
         // When there is no event at the old index on this channel, the clock time stands in for
         // both ends, so the search time is now whenever now lies in the visible window.
         long baseTime = Math.max(visibleStartMillis, startEvent != null ? startEvent.getStart() : AppUtilsKt.currentTimeMillis());
         EpgEvent endEvent = getCurrentEvent();
         long midTime = (baseTime + Math.min(visibleEndMillis, endEvent != null ? endEvent.getEnd() : AppUtilsKt.currentTimeMillis())) / (long)2;
         selectedEvent = findEventIndexAt(selectedChannel, midTime);
         if (selectedEvent == -1) {
           EPGViewer.this.scrollToSelection();
         } else {
           scrollToSelectedChannel$default(EPGViewer.this, false, true, 1, null);
         }

         EPGViewer.this.notifySelectionChanged();
       } else if (getProgramRect().contains(x, y)) {
         // Touch x to time: add the scroll, remove the column width and gap that timeToPixel adds,
         // then scale. Example: scrollX 0 and x 300 with a 180 px column and 20 px gap at 7,200
         // ms/px give 720,000 ms after startMillis.
         long touchTime = pixelToTime(EPGViewer.this.getScrollX() + x - getProgramRect().left - gridGap);
         int eventIndex = findEventIndexAt(channelPos, touchTime);
         if (eventIndex != -1) {
           selectedEvent = eventIndex;
           if (selectedEvent == -1) {
             EPGViewer.this.scrollToSelection();
           } else {
             scrollToSelectedChannel$default(EPGViewer.this, false, true, 1, null);
           }

           EPGViewer.this.notifySelectionChanged();
           EPGClickListener listener = clickListener;
           if (listener != null) {
             ChannelItem channel = getCurrentChannel();
             EpgSource provider = dataProvider;
             listener.onEventClicked(channelPos, eventIndex, channel, provider != null ? provider.getEvent(selectedChannel, eventIndex) : null);
           }
         }
       }

       EPGViewer.this.refreshView();
     }

     return true;
   }

   @Override
   public void onLongPress(@NotNull MotionEvent e) {
     int x = (int)e.getX();
     int y = (int)e.getY();
     int contentY = EPGViewer.this.getScrollY() + y;
     int channelPos = getChannelPositionAt(contentY);
     if (channelPos != -1 && clickListener != null) {
       selectedChannel = channelPos;
       if (getChannelRect().contains(x, y)) {
         EPGClickListener listener = Objects.requireNonNull(clickListener);
         listener.onChannelClicked(channelPos, getCurrentChannel());
         EpgEvent startEvent = getCurrentEvent();
         long baseTime = Math.max(visibleStartMillis, startEvent != null ? startEvent.getStart() : 0L);
         EpgEvent endEvent = getCurrentEvent();
         long midTime = (baseTime + Math.min(visibleEndMillis, endEvent != null ? endEvent.getEnd() : 0L)) / (long)2;
         selectedEvent = findEventIndexAt(selectedChannel, midTime);
         if (selectedEvent == -1) {
           EPGViewer.this.scrollToSelection();
         } else {
           scrollToSelectedChannel$default(EPGViewer.this, false, true, 1, null);
         }

         EPGViewer.this.notifySelectionChanged();
       } else if (getProgramRect().contains(x, y)) {
         long touchTime = pixelToTime(EPGViewer.this.getScrollX() + x - getProgramRect().left - gridGap);
         int eventIndex = findEventIndexAt(channelPos, touchTime);
         if (eventIndex != -1) {
           selectedEvent = eventIndex;
           if (selectedEvent != -1) {
             scrollToSelectedChannel$default(EPGViewer.this, false, true, 1, null);
             EPGClickListener listener = clickListener;
             if (listener != null) {
               listener.onEventLongClicked(selectedChannel, eventIndex, getCurrentChannel(), getCurrentEvent());
             }
           }

           EPGViewer.this.notifySelectionChanged();
         }
       }

       EPGViewer.this.refreshView();
     }

   }

   @Override
   public boolean onScroll(@Nullable MotionEvent e1, @NotNull MotionEvent e2, float distanceX, float distanceY) {
     int desiredDx = (int)distanceX;
     int desiredDy = (int)distanceY;
     int scrollX = EPGViewer.this.getScrollX();
     int scrollY = EPGViewer.this.getScrollY();
     if (scrollX + desiredDx < 0) {
       desiredDx = 0 - scrollX;
     }

     if (scrollY + desiredDy < 0) {
       desiredDy = 0 - scrollY;
     }

     if (scrollX + desiredDx > maxScrollX) {
       desiredDx = maxScrollX - scrollX;
     }

     if (scrollY + desiredDy > maxScrollY) {
       desiredDy = maxScrollY - scrollY;
     }

     EPGViewer.this.scrollBy(desiredDx, desiredDy);
     return true;
   }

   @Override
   public boolean onFling(@Nullable MotionEvent e1, @NotNull MotionEvent e2, float velocityX, float velocityY) {
     scroller.fling(EPGViewer.this.getScrollX(), EPGViewer.this.getScrollY(), -(int)velocityX, -(int)velocityY, 0, maxScrollX, 0, maxScrollY);
     EPGViewer.this.refreshView();
     return true;
   }
 }

 /**
  * Callbacks receive both the provider positions and the resolved items, and the items may be
  * null.
  */
 public interface EPGClickListener {
   void onChannelClicked(int channelPosition, @Nullable ChannelItem channel);

   void onEventSelected(@Nullable ChannelItem channel, @Nullable EpgEvent event);

   void onEventClicked(int channelPosition, int eventPosition, @Nullable ChannelItem channel, @Nullable EpgEvent event);

   void onEventLongClicked(int channelPosition, int eventPosition, @Nullable ChannelItem channel, @Nullable EpgEvent event);

 }
}
