/*
 * Shows a notification's title and HTML message in a fullscreen dialog. Factory takes a
 * FragmentManager and builds a single fragment, create attaches the notification, and showDialog
 * shows the fragment with that manager.
 */
package app.dialogs;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.core.UiUtilsKt;
import app.model.Notification;
import app.ui.binding.NotificationDialogBinding;

public final class NotificationFragment extends BaseFullscreenDialog {
    private FragmentManager fragmentManager;
    private Notification notification;
    private NotificationDialogBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NotificationDialogBinding.inflate(inflater, container, false);
        NotificationDialogBinding binding2 = binding;
        FrameLayout root = binding2.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NotificationDialogBinding binding2 = binding;
        TextView message = binding2.message;
        // A null notification leaves both message and title empty.
        UiUtilsKt.setHtmlText(message, notification == null ? null : notification.getMessage());
        binding2.message.setMovementMethod(new ScrollingMovementMethod());
        binding2.title.setText(notification == null ? null : notification.getTitle());
    }

    /**
     * Throws IllegalStateException when Factory was given no manager, so the fragment must come
     * from a Factory built with a non-null one.
     */
    public final void showDialog() {
        FragmentManager manager = this.fragmentManager;
        if (manager != null) {
            show(manager, null);
        } else {
            throw new IllegalStateException("No FragmentManager Provided");
        }
    }

    public static final class Factory {
        /**
         * Built once per Factory, and every create call returns this same instance with its
         * notification replaced. Two calls on one Factory yield one dialog holding the later
         * notification.
         */
        private NotificationFragment fragment;

        public Factory(FragmentManager fragmentManager) {
            fragment = new NotificationFragment();
            fragment.fragmentManager = fragmentManager;
        }

        public final NotificationFragment create(Notification notification) {
            NotificationFragment result = fragment;
            result.notification = notification;
            return result;
        }
    }
}
