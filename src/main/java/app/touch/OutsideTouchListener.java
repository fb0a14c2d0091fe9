/*
 * Touch listener for a dialog's window view. Touches inside the content area pass on; touches
 * outside it are copied and handed to Dialog.onTouchEvent, which can then handle them as outside
 * touches. The content bounds are the content view's position offset by the rect given at
 * construction, with width and height taken from the view at each touch.
 */
package app.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches that fall outside the dialog content to the dialog
 * as outside touches.
 */
public class OutsideTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    /**
     * Only left and top are kept from the rect, while width and height come from the content view
     * on every touch.
     */
    private final int contentLeft;
    private final int contentTop;
    private final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect contentRect) {
        this.dialog = dialog;
        contentLeft = contentRect.left;
        contentTop = contentRect.top;
        // Window touch slop in pixels, scaled for the dialog's display.
        touchSlop = ViewConfiguration.get(dialog.getContext())
                .getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final View wrapped = v.findViewById(android.R.id.content);
        // Example: content view left 0, contentLeft 40, width 300 spans x from 40 to 340, so a
        // touch at x 20 counts as outside.
        final int left = wrapped.getLeft() + contentLeft;
        final int right = left + wrapped.getWidth();
        final int top = wrapped.getTop() + contentTop;
        final int bottom = top + wrapped.getHeight();

        if (new RectF(left, top, right, bottom).contains(event.getX(), event.getY())) {
            // Returning false lets an inside touch continue to normal view handling.
            return false;
        }

        // The copy is changed instead of the original, so the event delivered to the view stays as
        // received.
        MotionEvent copy = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only ACTION_UP becomes ACTION_OUTSIDE; other actions keep their type unless the
            // version check below overrides it.
            copy.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Older releases get a down event placed just beyond the touch slop
            copy.setAction(MotionEvent.ACTION_DOWN);
            // Negative coordinates put the point above and left of the window by more than the
            // slop; for example, slop 16 gives (-17, -17).
            copy.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        // Reported as a click so accessibility services see the touch, as expected for views with
        // custom touch handling.
        v.performClick();
        return dialog.onTouchEvent(copy);
    }
}
