/*
 * Turns every dialog its subclasses build into a full-window dialog with no title and the system
 * bars hidden. onCreateDialog sets up the window before returning it. A visibility listener hides
 * the bars again each time the system shows them.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFullscreenDialog extends DialogFragment {

    // Puts the system bars back into hidden mode whenever they reappear.
    private static final void restoreImmersiveMode(View decorView, int visibility) {
        // The visibility argument is ignored and the same flags are set on every change, so any
        // reappearance of the bars is undone.
        decorView.setSystemUiVisibility(4102);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        // FEATURE_NO_TITLE
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // hide navigation and status bars, immersive sticky
                decorView.setSystemUiVisibility(4102);
                decorView.setOnSystemUiVisibilityChangeListener(visibility -> restoreImmersiveMode(decorView, visibility));
            }
        }
        // The window is fetched and null-checked again on its own, so the sizing still runs even
        // when the decor view was null.
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            WindowManager.LayoutParams attributes = window2.getAttributes();
            attributes.width = -1;
            attributes.height = -1;
            // The new sizes take effect only when the edited attributes are passed back through
            // setAttributes.
            window2.setAttributes(attributes);
        }
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        super.show(manager, null);
    }
}
