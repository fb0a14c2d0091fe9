/*
 * Binds the home activity layout's root and its five named children to fields. bind() first
 * confirms that every child exists and fails with the missing id's resource name; the constructor
 * then looks the children up again and keeps them. inflate() always inflates unattached and adds
 * the root itself when asked, so the returned binding wraps the layout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.innercircleltq2.ltq.R;

public final class ActivityHomeBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ConstraintLayout topbar;
  public final TextView timeText;
  public final TextView dateText;
  public final MediaRouteButton mediaRouteButton;
  public final FrameLayout content;

  private ActivityHomeBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    topbar = ViewBindings.findChildViewById(rootView, R.id.topbar);
    timeText = ViewBindings.findChildViewById(rootView, R.id.timeText);
    dateText = ViewBindings.findChildViewById(rootView, R.id.dateText);
    mediaRouteButton = ViewBindings.findChildViewById(rootView, R.id.mediaRouteButton);
    content = ViewBindings.findChildViewById(rootView, R.id.content);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root stays detached.
    return inflate(inflater, null, false);
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ActivityHomeBinding bind(View rootView) {
    for (int id : new int[] {R.id.topbar, R.id.timeText, R.id.dateText, R.id.mediaRouteButton, R.id.content}) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
    }
    // The cast requires the layout's root to be a ConstraintLayout; otherwise it throws a
    // ClassCastException.
    return new ActivityHomeBinding((ConstraintLayout) rootView);
  }
}
