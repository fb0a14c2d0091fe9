/*
 * Gives typed access to the fragment_set_parental layout: close and save buttons plus two EditText
 * fields under a FrameLayout root. inflate inflates the layout detached and passes the view to
 * bind. bind looks up the four children in order and throws a NullPointerException naming the
 * first one that is missing. When all four are found, the constructor stores them once in final
 * fields, and callers read them from the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;

public final class FragmentSetParentalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText confirmField;

  @NonNull
  public final EditText passwordField;

  private FragmentSetParentalBinding(@NonNull FrameLayout rootView, @NonNull Button closeButton,
      @NonNull Button saveButton, @NonNull EditText confirmField,
      @NonNull EditText passwordField) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
    this.confirmField = confirmField;
    this.passwordField = passwordField;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetParentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_set_parental, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetParentalBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The lookups run in the order btnClose, btnSave, etConfirm, etPassword, so etConfirm is
      // checked before etPassword. A layout missing both EditTexts reports etConfirm.
      id = R.id.btnClose;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.etConfirm;
      EditText confirmField = ViewBindings.findChildViewById(rootView, id);
      if (confirmField == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four lookups succeed. A wrong root type
      // then throws ClassCastException instead of the missing-id error.
      return new FragmentSetParentalBinding((FrameLayout) rootView, closeButton, saveButton,
          confirmField, passwordField);
    }
    // id is the last one assigned before the break, which is the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
