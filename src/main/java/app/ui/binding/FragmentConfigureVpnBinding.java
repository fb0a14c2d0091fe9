/*
 * Gives typed access to the fragment_configure_vpn layout: a save button, two text inputs for
 * password and username, and text views for the server and the title. inflate produces the view
 * tree and passes it to bind. bind finds the five children in order and fails fast on the first
 * one missing. An instance exists only when every lookup succeeded, so callers can read and write
 * the fields without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.innercircleltq2.ltq.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentConfigureVpnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names differ from the layout ids: saveButton is btnSave, password is etPassword,
   * username is etUsername, server is txtServer and title is txtTitle. Renaming an id in the
   * layout means changing the R.id reference in bind, not the field.
   */
  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText username;

  @NonNull
  public final TextView server;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind once all five views are known to exist.
   */
  private FragmentConfigureVpnBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button saveButton, @NonNull EditText password, @NonNull EditText username,
      @NonNull TextView server, @NonNull TextView title) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.password = password;
    this.username = username;
    this.server = server;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigureVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params here. Adding to it is done explicitly
    // below, so the returned binding always wraps the inflated root. Passing true with a null
    // parent is not supported.
    View root = inflater.inflate(R.layout.fragment_configure_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigureVpnBinding bind(@NonNull View rootView) {
    // id holds the first child view id that could not be found.
    int id;
    // A break from any step carries the current id to the error path. For instance, if btnSave and
    // etPassword exist but etUsername does not, the exception names etUsername and txtServer and
    // txtTitle are skipped.
    missingId: {
      id = R.id.btnSave;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText password = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText username = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.txtServer;
      TextView server = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (server == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new FragmentConfigureVpnBinding((ConstraintLayout) rootView, saveButton, password,
          username, server, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
