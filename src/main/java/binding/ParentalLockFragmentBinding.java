/*
 * Gives typed access to the status text and the lock, PIN and change-PIN buttons of
 * R.layout.parental_lock_fragment. inflate builds the layout detached and attaches it only when
 * requested before calling bind. bind verifies that each of the four ids exists under the root,
 * and only then does the constructor fill the fields. The root has to be a LinearLayout.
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

public final class ParentalLockFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView statusText;
  public final Button lockButton;
  public final Button pinButton;
  public final Button changePinButton;

  private ParentalLockFragmentBinding(LinearLayout rootView) {
    this.rootView = rootView;
    statusText = ViewBindings.findChildViewById(rootView, R.id.statusText);
    lockButton = ViewBindings.findChildViewById(rootView, R.id.lockButton);
    pinButton = ViewBindings.findChildViewById(rootView, R.id.pinButton);
    changePinButton = ViewBindings.findChildViewById(rootView, R.id.changePinButton);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ParentalLockFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parental_lock_fragment, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ParentalLockFragmentBinding bind(View rootView) {
    // The ids are checked in field order, so a layout missing both pinButton and changePinButton
    // reports pinButton.
    for (int id : new int[] {R.id.statusText, R.id.lockButton, R.id.pinButton, R.id.changePinButton}) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
    }
    return new ParentalLockFragmentBinding((LinearLayout) rootView);
  }
}
