/*
 * A linear layout manager that centres the target item when smooth scrolling, using its own
 * scroller that aligns the midpoints of item and RecyclerView. Instant scrolls go through
 * scrollToPositionWithOffset, which makes a plain scrollToPosition request before the base call.
 * All other behaviour is inherited from LinearLayoutManager.
 */
package com.brabetor.ltq.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CenterLinearLayoutManager extends LinearLayoutManager {

    private static final class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
        }

        // Aligns the center of the view with the center of the box
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // For a box of 0..800 and an item at 600..700, the result is 400 minus 650, which is
            // -250. The negative value shifts the item back toward the middle, whatever
            // snapPreference says.
            return (boxStart + ((boxEnd - boxStart) / 2)) - (viewStart + ((viewEnd - viewStart) / 2));
        }
    }

    public CenterLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        // scrollToPosition is called with the position before the base class scrolls to it.
        scrollToPosition(position);
        // This call comes last, so its position and offset are what the next layout pass uses.
        super.scrollToPositionWithOffset(position, offset);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
        // Each call creates a scroller bound to the RecyclerView's context and targeting position;
        // state is not used.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(context);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public CenterLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Only attrs is null-checked here; context is declared nullable.
     */
    public CenterLinearLayoutManager(@Nullable Context context, @NotNull AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }
}
