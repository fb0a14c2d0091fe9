/*
 * Wraps an inflated alert dialog layout so callers reach its title, message, icon, button row and
 * three buttons through final fields instead of repeated lookups. A caller either calls inflate,
 * which builds the view tree and hands it to bind, or calls bind on a tree that already exists.
 * bind resolves every child once, and the fields never change after that.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.innercircleltq2.ltq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlertDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same object passed to bind, cast to FrameLayout, and handed back
   * by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout llButtons;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private AlertDialogBinding(@NonNull FrameLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull Button button3, @NonNull ImageView icon,
      @NonNull ConstraintLayout llButtons, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.icon = icon;
    this.llButtons = llButtons;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in the shared id variable, so a break out of this block
    // leaves id holding the first missing child. Lookups run in field order: with both message and
    // title absent, the error names message.
    missingId: {
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.llButtons;
      ConstraintLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found. A root that is not a FrameLayout
      // then fails with ClassCastException rather than the missing-view error.
      return new AlertDialogBinding((FrameLayout) rootView, button1, button2, button3, icon,
          llButtons, message, title);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
