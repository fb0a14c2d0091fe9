/*
 * Gives typed access to the status text and the connect and info buttons of
 * R.layout.home_settings. inflate builds the layout detached, adds it to the parent only when
 * asked, and then calls bind. bind checks all three ids before the constructor looks them up and
 * stores them. The root must be a LinearLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.innercircleltq2.ltq.R;

public final class HomeSettingsBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView statusText;
  public final Button connectButton;
  public final Button infoButton;

  private HomeSettingsBinding(LinearLayout rootView) {
    this.rootView = rootView;
    statusText = ViewBindings.findChildViewById(rootView, R.id.statusText);
    connectButton = ViewBindings.findChildViewById(rootView, R.id.connectButton);
    infoButton = ViewBindings.findChildViewById(rootView, R.id.infoButton);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_settings, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static HomeSettingsBinding bind(View rootView) {
    // The loop stops at the first missing id and reports it by resource name, for example
    // statusText if nothing is found.
    for (int id : new int[] {R.id.statusText, R.id.connectButton, R.id.infoButton}) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
    }
    return new HomeSettingsBinding((LinearLayout) rootView);
  }
}
