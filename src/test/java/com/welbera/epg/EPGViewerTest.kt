/*
 * Tests EPGViewer laid out at 1000 by 600 px with one channel, stream 3, holding two programmes
 * that meet at boundary, ten minutes from now. It checks that drawing works once data is set, that
 * a tap picks the programme under the finger, and that a long Enter press reports the selected
 * programme. Click and long-click callbacks both append the column and event to clicks, which each
 * test compares by event id.
 */
package com.welbera.epg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View.MeasureSpec
import app.core.StreamEpgSource
import com.brabetor.core.data.Epg
import com.brabetor.core.data.Stream
import com.innercircleltq2.ltq.R
import epgmodel.ChannelItem
import epgmodel.EpgEvent
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EPGViewerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val now = System.currentTimeMillis()
    private val boundary = now + TimeUnit.MINUTES.toMillis(10)
    private val clicks = mutableListOf<Pair<Int, EpgEvent?>>()
    private val viewer = EPGViewer(context, null).apply {
        measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 600)
        setEPGClickListener(object : EPGViewer.EPGClickListener {
            override fun onChannelClicked(row: Int, item: ChannelItem?) {}
            override fun onEventSelected(item: ChannelItem?, epgItem: EpgEvent?) {}
            override fun onEventClicked(row: Int, column: Int, item: ChannelItem?, epgItem: EpgEvent?) { clicks += column to epgItem }
            override fun onEventLongClicked(row: Int, column: Int, item: ChannelItem?, epgItem: EpgEvent?) { clicks += column to epgItem }
        })
        setDataProvider(StreamEpgSource(listOf(Stream().apply {
            streamId = 3
            filteredEvents = listOf(
                Epg(11, "Before", startTimestamp = now - TimeUnit.HOURS.toMillis(1), stopTimestamp = boundary),
                Epg(12, "After", startTimestamp = boundary, stopTimestamp = now + TimeUnit.HOURS.toMillis(2))
            )
        })))
    }

    @Test
    fun drawsAsSoonAsDataArrives() {
        viewer.draw(Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun tapReportsTheEventUnderTheFinger() {
        val column = context.resources.getDimensionPixelSize(R.dimen.epg_channel_column_width)
        val gap = context.resources.getDimensionPixelSize(R.dimen.epg_grid_gap)
        // The grid right of the channel column and gap spans two hours; if column plus gap were
        // 280 px, 720 px would cover 7,200,000 ms, or 10,000 ms per pixel, and x below would be
        // 280 + 2,400,000 / 10,000 - 1 = 519.
        val millisPerPixel = TimeUnit.HOURS.toMillis(2) / (1000 - column - gap)
        // One pixel left of where the second programme starts; the grid starts 30 minutes back.
        val x = (column + gap + (boundary - now + TimeUnit.MINUTES.toMillis(30)) / millisPerPixel - 1).toFloat()
        val y = context.resources.getDimensionPixelSize(R.dimen.epg_timebar_height) + 4f
        viewer.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        viewer.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        // Column 0 and event 11, "Before", because the tap lands one pixel before "After" begins.
        assertEquals(listOf(0 to 11), clicks.map { it.first to it.second?.id })
    }

    @Test
    fun enterLongPressReportsTheSelectedEvent() {
        // Row 0, column 1 selects the second programme, id 12.
        viewer.selectChannelAndEvent(0, 1)
        // A down event for Enter with FLAG_LONG_PRESS and repeat count 1 must be reported as
        // column 1, event 12.
        viewer.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 1, 0, 0, 0, KeyEvent.FLAG_LONG_PRESS))
        assertEquals(listOf(1 to 12), clicks.map { it.first to it.second?.id })
    }
}
