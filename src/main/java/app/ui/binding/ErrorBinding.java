/*
 * Binds the fragment_error layout, giving typed access to a retry button and two text views under
 * a LinearLayout root. inflate creates the views detached, optionally adds them to the parent,
 * then delegates to bind, which resolves each child or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;

public final class ErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtErrorTitle;

  private ErrorBinding(@NonNull LinearLayout rootView, @NonNull Button btnTryAgain,
      @NonNull TextView txtErrorMessage, @NonNull TextView txtErrorTitle) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.txtErrorMessage = txtErrorMessage;
    this.txtErrorTitle = txtErrorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is forced false so the inflater returns the layout's own root rather than the
    // parent; passing parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.fragment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds that child's id for the error message.
    int id;
    // Three lookups in id order (btnTryAgain, txtErrorMessage, txtErrorTitle); the first one that
    // comes back null ends the block early.
    missingId: {
      id = R.id.btnTryAgain;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.txtErrorMessage;
      TextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMessage == null) {
        break missingId;
      }

      id = R.id.txtErrorTitle;
      TextView txtErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException.
      return new ErrorBinding((LinearLayout) rootView, btnTryAgain, txtErrorMessage, txtErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup surfaces as a NullPointerException carrying the resource name, so callers
    // never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
