package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Puts [horizontal] pixels left and right of every item and [vertical] above and below it. */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public SpacingDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public SpacingDecoration(int spacing) {
        this(spacing, spacing);
    }

    /** Kotlin's default-argument form: bit 2 of the mask means the second value was left out. */
    public SpacingDecoration(int horizontal, int vertical, int mask, DefaultConstructorMarker marker) {
        this(horizontal, (mask & 2) != 0 ? horizontal : vertical);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal, vertical, horizontal, vertical);
    }
}
