/*
 * Lets focus be placed on an adapter position and, when wrapping is on, carried from one end of
 * the list to the other. setSelection scrolls first and requests focus in a posted step, because
 * the item's view may not exist until the next layout. focusSearch uses setSelection to jump
 * between the ends.
 */
package com.brabetor.ltq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.UiUtilsKt;

/**
 * A RecyclerView for D-pad use: setSelection focuses an item, and a wrappable list moves focus
 * from its last item down to the first and from the first up to the last.
 */
public class FRecyclerView extends RecyclerView {
    private boolean wrappable;

    public FRecyclerView(Context context) {
        super(context);
    }

    public FRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setWrappable(boolean wrappable) {
        this.wrappable = wrappable;
    }

    public void setSelection(int position) {
        scrollToPosition(position);
        post(() -> {
            ViewHolder holder = findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        });
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        View item = findContainingItemView(focused);
        // Wrapping applies only when the normal search would leave this list, so a next view
        // inside the list is returned as it is.
        if (!wrappable || getAdapter() == null || item == null || (next != null && UiUtilsKt.isDescendantOf(next, this))) {
            return next;
        }
        int last = getAdapter().getItemCount() - 1;
        int position = getChildAdapterPosition(item);
        // With 5 items, DOWN on position 4 selects 0 and UP on 0 selects 4. Returning focused
        // keeps focus in place until the posted request moves it.
        if (direction == FOCUS_DOWN && position == last || direction == FOCUS_UP && position == 0) {
            setSelection(position == 0 ? last : 0);
            return focused;
        }
        return next;
    }
}
