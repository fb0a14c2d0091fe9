/*
 * Binds the parental check screen from the fragment_parental_check layout, exposing close and save
 * buttons and the password field. inflate builds that tree and passes it to bind. bind finds all
 * three children before returning, or throws with the name of the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.innercircleltq2.ltq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ParentalCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSave;

  /**
   * EditText for the password entry; the binding only holds the reference and neither reads nor
   * validates its text.
   */
  @NonNull
  public final EditText etPassword;

  private ParentalCheckBinding(@NonNull FrameLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSave, @NonNull EditText etPassword) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentalCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching. The manual addView below does it instead, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parental_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentalCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after btnClose, btnSave and etPassword have all been
      // found.
      return new ParentalCheckBinding((FrameLayout) rootView, btnClose, btnSave, etPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
