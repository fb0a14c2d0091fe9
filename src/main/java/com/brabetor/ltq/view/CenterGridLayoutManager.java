/*
 * A grid layout manager whose smooth scrolling brings the target item to the middle of the
 * RecyclerView, not just into view. smoothScrollToPosition builds a fresh centring scroller for
 * each request. Instant scrolls and layout are inherited unchanged.
 */
package com.brabetor.ltq.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CenterGridLayoutManager extends GridLayoutManager {

    private static final class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
        }

        // Aligns the center of the view with the center of the box
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // With box 0..1000 and view 100..300: 0 + 500 minus 100 + 100 gives 300, so the view
            // moves 300 px toward the centre. snapPreference is ignored, so every target is
            // centred.
            return (boxStart + ((boxEnd - boxStart) / 2)) - (viewStart + ((viewEnd - viewStart) / 2));
        }
    }

    public CenterGridLayoutManager(@NotNull Context context, @NotNull AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    public CenterGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
        // A new scroller is needed per call, since a smooth scroller runs only once; state is not
        // used.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(context);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
