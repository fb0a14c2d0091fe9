/*
 * Gives typed access to the title, message and watch-now button of R.layout.notification_detail.
 * inflate builds the layout detached and attaches it only on request. bind checks that all three
 * ids exist before the constructor looks them up again, so callers never see a null field. The
 * root has to be a FrameLayout for the cast in bind to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.innercircleltq2.ltq.R;

public final class NotificationDetailBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final TextView title;
  public final TextView message;
  public final Button btnWatchNow;

  private NotificationDetailBinding(FrameLayout rootView) {
    this.rootView = rootView;
    title = ViewBindings.findChildViewById(rootView, R.id.title);
    message = ViewBindings.findChildViewById(rootView, R.id.message);
    btnWatchNow = ViewBindings.findChildViewById(rootView, R.id.btnWatchNow);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static NotificationDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_detail, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static NotificationDetailBinding bind(View rootView) {
    // The first missing id ends the loop, and its resource name goes into the exception message.
    for (int id : new int[] {R.id.title, R.id.message, R.id.btnWatchNow}) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
    }
    return new NotificationDetailBinding((FrameLayout) rootView);
  }
}
