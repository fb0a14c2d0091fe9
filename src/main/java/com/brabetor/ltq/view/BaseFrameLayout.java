/*
 * A FrameLayout that behaves as one focus stop during D-pad navigation and tracks the descendant
 * that last had focus. Without focus it lists only itself as focusable, so incoming navigation
 * lands on the frame, and onFocusChanged then moves focus to the tracked descendant; with focus it
 * lists its children normally. handleDpadKey reports whether a horizontal move from the tracked
 * view would find a target still inside the frame.
 */
package com.brabetor.ltq.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.core.UiUtilsKt;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BaseFrameLayout extends FrameLayout {
    private View lastFocusedChild;

    public BaseFrameLayout(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        // Mask 4 makes the bridge constructor use 0 for defStyleAttr.
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Runs a focus search from the tracked view without moving focus. A true result means the left
     * or right neighbour is inside this frame; other keys, or no neighbour inside the frame, give
     * false.
     */
    public final boolean handleDpadKey(KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "keyEvent");
        boolean focusInside;
        // 22 = DPAD_RIGHT, searched with FOCUS_RIGHT (66)
        if (keyEvent.getKeyCode() == 22) {
            View findNextFocus = focusSearch(lastFocusedChild, 66);
            focusInside = findNextFocus != null && UiUtilsKt.isDescendantOf(findNextFocus, this);
            if (focusInside) {
                return true;
            }
        // 21 = DPAD_LEFT, searched with FOCUS_LEFT (17)
        } else if (keyEvent.getKeyCode() == 21) {
            View findPrevFocus = focusSearch(lastFocusedChild, 17);
            focusInside = findPrevFocus != null && UiUtilsKt.isDescendantOf(findPrevFocus, this);
            if (focusInside) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addFocusables(ArrayList views, int direction, int focusableMode) {
        if (hasFocus()) {
            // With focus already inside, children take part in the search.
            super.addFocusables(views, direction, focusableMode);
            return;
        }

        // Offering only the frame makes it the target of any focus move from outside.
        if (isFocusable() && views != null) {
            views.add(this);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // On gain, focus is forwarded to the tracked view instead of running super. With no
        // tracked view yet, the frame itself stays focused.
        if (gainFocus) {
            View view = lastFocusedChild;
            if (view != null) {
                view.requestFocus();
            }
        } else {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Updated on every focus move inside the frame; this is the view that both restore and
        // handleDpadKey start from.
        lastFocusedChild = focused;
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Needed so the frame can be listed as a focus target while it lacks focus.
        setFocusable(true);
        // FOCUS_AFTER_DESCENDANTS
        setDescendantFocusability(262144);
    }

    public BaseFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 swaps attrs for null and bit 4 swaps defStyleAttr for 0, as the Kotlin
        // default-argument bridge expects.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
