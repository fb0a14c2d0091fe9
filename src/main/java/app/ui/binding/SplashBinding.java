/*
 * Gives typed access to the login screen's views, including credentials fields, the remember
 * switch, the server spinner and the version text. Unlike a binding that looks views up in its
 * constructor, bind finds each view once, stops at the first one missing, and passes all of them
 * to the private constructor. inflate and inflateWithParent only build the layout and then
 * delegate to bind, so every route to an instance goes through the same checks. If bind returns
 * normally, every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;

/**
 * Binding for R.layout.activity_login; the camelCase fields map to snake_case ids where the layout
 * uses them, such as et_user_name and server_spinner.
 */
public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final SwitchCompat chkRemember;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final FrameLayout frameSpinner;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout llLogin;

  /**
   * This is a ConstraintLayout nested inside the root and is separate from rootView, although both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final AppCompatSpinner serverSpinner;

  @NonNull
  public final TextView versionText;

  /**
   * This constructor only stores the views it receives, so it depends on bind having already found
   * all of them.
   */
  private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull TextView btnRegister, @NonNull SwitchCompat chkRemember,
      @NonNull EditText etPassword, @NonNull EditText etUserName, @NonNull FrameLayout frameSpinner,
      @NonNull ImageView imgLogo, @NonNull LinearLayout llLogin,
      @NonNull ConstraintLayout loginLayout, @NonNull AppCompatSpinner serverSpinner,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.chkRemember = chkRemember;
    this.etPassword = etPassword;
    this.etUserName = etUserName;
    this.frameSpinner = frameSpinner;
    this.imgLogo = imgLogo;
    this.llLogin = llLogin;
    this.loginLayout = loginLayout;
    this.serverSpinner = serverSpinner;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, for use as an activity content view.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching is done below only when requested.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when et_user_name and frame_spinner are both missing, the
   * message names et_user_name.
   */
  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // The first lookup that returns null ends the block and names its id in the exception.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      // The layout view for btnRegister is read as a TextView, not a Button, so any TextView
      // subclass satisfies it.
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.chkRemember;
      SwitchCompat chkRemember = ViewBindings.findChildViewById(rootView, id);
      if (chkRemember == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // This id is et_user_name, not etUserName; renaming it in the layout without updating it
      // here makes bind throw.
      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.frame_spinner;
      FrameLayout frameSpinner = ViewBindings.findChildViewById(rootView, id);
      if (frameSpinner == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.server_spinner;
      AppCompatSpinner serverSpinner = ViewBindings.findChildViewById(rootView, id);
      if (serverSpinner == null) {
        break missingId;
      }

      // The versionText field is filled from the id txtVersion, so the layout must keep that id
      // name.
      id = R.id.txtVersion;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SplashBinding((ConstraintLayout) rootView, btnLogin, btnRegister,
          chkRemember, etPassword, etUserName, frameSpinner, imgLogo, llLogin, loginLayout,
          serverSpinner, versionText);
    }
    // Converts the id left by the failed lookup into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:id/name form, so a missing etPassword is reported with
    // id/etPassword at the end of the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
