/*
 * Holds typed references into fragment_general_settings: a save button, an auto-start checkbox, a
 * LinearLayout container and a title, all under a ConstraintLayout root. Instances come only from
 * bind, called either directly on an existing view or through inflate, which inflates the layout
 * first and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;

public final class GeneralSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox chkAutoStart;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind, where each argument has already been checked
   * against null.
   */
  private GeneralSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull CheckBox chkAutoStart, @NonNull LinearLayout llCenter, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.chkAutoStart = chkAutoStart;
    this.llCenter = llCenter;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout's own top view; adding it to parent is a
    // separate step below.
    View root = inflater.inflate(R.layout.fragment_general_settings, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralSettingsBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds that child's id for the error message.
    int id;
    // Each lookup overwrites id before it searches, and the break carries whichever id failed down
    // to the throw. Example: if everything is present except llCenter, id ends as R.id.llCenter
    // and title is never searched.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chkAutoStart;
      CheckBox chkAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (chkAutoStart == null) {
        break missingId;
      }

      id = R.id.llCenter;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached after all four children were found.
      return new GeneralSettingsBinding((ConstraintLayout) rootView, btnSave, chkAutoStart,
          llCenter, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
