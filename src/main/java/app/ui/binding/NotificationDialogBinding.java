/*
 * Gives typed access to the title and message views of R.layout.notification_dialog. inflate
 * builds the layout detached and attaches it only when attachToParent is true. bind checks that
 * both ids are present before the constructor stores them, so neither field is null afterwards.
 * The root must be a FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.innercircleltq2.ltq.R;

public final class NotificationDialogBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final TextView title;
  public final TextView message;

  private NotificationDialogBinding(FrameLayout rootView) {
    this.rootView = rootView;
    title = ViewBindings.findChildViewById(rootView, R.id.title);
    message = ViewBindings.findChildViewById(rootView, R.id.message);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static NotificationDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_dialog, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static NotificationDialogBinding bind(View rootView) {
    // If both ids are missing, the exception names title, because it is checked first.
    for (int id : new int[] {R.id.title, R.id.message}) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
    }
    return new NotificationDialogBinding((FrameLayout) rootView);
  }
}
