/*
 * Wraps the add-profile layout, a FrameLayout root holding three EditTexts, two Buttons, a server
 * Spinner, a FrameLayout and a ConstraintLayout, in one object whose public final fields give
 * direct access to each view. A caller either uses inflate, which builds the view tree and hands
 * it to bind, or calls bind on a tree it already has. bind resolves every field once, so once it
 * returns no field is null and no later lookup is needed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.innercircleltq2.ltq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAddProfileBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns this same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCreateProfile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final FrameLayout frameSpinner;

  @NonNull
  public final ConstraintLayout llLogin;

  @NonNull
  public final Spinner serverSpinner;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentAddProfileBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnCreateProfile, @NonNull EditText etName, @NonNull EditText etPassword,
      @NonNull EditText etUserName, @NonNull FrameLayout frameSpinner,
      @NonNull ConstraintLayout llLogin, @NonNull Spinner serverSpinner) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCreateProfile = btnCreateProfile;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etUserName = etUserName;
    this.frameSpinner = frameSpinner;
    this.llLogin = llLogin;
    this.serverSpinner = serverSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it
    // without attaching; attachment, if wanted, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_add_profile, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddProfileBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // id always holds the resource tried last, so a break leaves it naming the missing view; if
    // btn_cancel resolves but btn_create_profile does not, the message names btn_create_profile
    // and the later views are never searched.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_create_profile;
      Button btnCreateProfile = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCreateProfile == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.frame_spinner;
      FrameLayout frameSpinner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameSpinner == null) {
        break missingId;
      }

      id = R.id.llLogin;
      ConstraintLayout llLogin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.server_spinner;
      Spinner serverSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (serverSpinner == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed; a root that is not a FrameLayout
      // raises ClassCastException rather than the missing-view error.
      return new FragmentAddProfileBinding((FrameLayout) rootView, btnCancel, btnCreateProfile,
          etName, etPassword, etUserName, frameSpinner, llLogin, serverSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
