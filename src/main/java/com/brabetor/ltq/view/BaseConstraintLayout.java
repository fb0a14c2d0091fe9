/*
 * A ConstraintLayout that acts as a single focus stop for D-pad navigation and remembers which
 * descendant last held focus. While focus is outside, it offers only itself as a focus target;
 * when it gains focus it hands focus straight to the remembered descendant, and from then on its
 * children are searched as usual. requestChildFocus keeps the remembered view current, and
 * handleDpadKey uses it to test whether a left or right move would stay inside the layout.
 */
package com.brabetor.ltq.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.UiUtilsKt;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BaseConstraintLayout extends ConstraintLayout {
    private View lastFocusedChild;

    public BaseConstraintLayout(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        // Mask 4 tells the bridge constructor to replace the passed 0 with the default
        // defStyleAttr, which is also 0.
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Only searches and never moves focus: returns true when the next view in that direction
     * exists and is this layout or one of its descendants. It returns false for any other key, or
     * when the move would leave the layout.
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
        // Once a descendant holds focus, children are listed normally so navigation can move
        // between them.
        if (hasFocus()) {
            super.addFocusables(views, direction, focusableMode);
            return;
        }

        // Without focus the children are hidden from the search, so focus entering from outside
        // lands on the layout itself.
        if (isFocusable() && views != null) {
            views.add(this);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // super is skipped on gain, so the layout at once passes focus on to the remembered
        // descendant. If nothing has been remembered yet, the layout keeps focus itself.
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
        // Stores the deepest focused view, not the direct child, so later restores go back to that
        // exact view.
        lastFocusedChild = focused;
    }

    public BaseConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Must be focusable, or addFocusables would offer nothing while focus is outside.
        setFocusable(true);
        // FOCUS_AFTER_DESCENDANTS
        setDescendantFocusability(262144);
    }

    public BaseConstraintLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Kotlin default-argument bridge: bit 2 replaces attrs with null and bit 4 replaces
        // defStyleAttr with 0. With mask 4, attrs is kept and defStyleAttr becomes 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
