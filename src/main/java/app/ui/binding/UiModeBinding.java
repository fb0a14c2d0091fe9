/*
 * Binds fragment_ui_mode, exposing a save button, a title, and a radio group with two radio
 * buttons as typed fields under a ConstraintLayout root. inflate creates the tree, attaches it if
 * asked, and then calls bind, which must find all five children or throw. bind can also be called
 * on a view inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;

public final class UiModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AppCompatRadioButton rbQMode;

  @NonNull
  public final AppCompatRadioButton rbSMode;

  @NonNull
  public final RadioGroup rgpUiMode;

  @NonNull
  public final TextView title;

  private UiModeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull AppCompatRadioButton rbQMode, @NonNull AppCompatRadioButton rbSMode,
      @NonNull RadioGroup rgpUiMode, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rbQMode = rbQMode;
    this.rbSMode = rbSMode;
    this.rgpUiMode = rgpUiMode;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here the inflater uses parent only for layout params; passing false makes it return the
    // layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_ui_mode, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiModeBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds that child's id for the error message.
    int id;
    // The order is alphabetical by id: btnSave, rbQMode, rbSMode, rgpUiMode, title. If rbQMode and
    // title are both missing, only rbQMode is reported, because the block exits at the first
    // failure.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rbQMode;
      AppCompatRadioButton rbQMode = ViewBindings.findChildViewById(rootView, id);
      if (rbQMode == null) {
        break missingId;
      }

      id = R.id.rbSMode;
      AppCompatRadioButton rbSMode = ViewBindings.findChildViewById(rootView, id);
      if (rbSMode == null) {
        break missingId;
      }

      id = R.id.rgpUiMode;
      RadioGroup rgpUiMode = ViewBindings.findChildViewById(rootView, id);
      if (rgpUiMode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new UiModeBinding((ConstraintLayout) rootView, btnSave, rbQMode, rbSMode, rgpUiMode,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a layout that lacks a required id fails at bind time
    // rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
