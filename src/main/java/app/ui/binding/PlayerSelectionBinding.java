/*
 * Binds the player selection screen: a ConstraintLayout root holding a title, a radio group with
 * three radio buttons, and a save button. bind resolves the six children in a fixed order and
 * builds the binding only when all of them are present. inflate first creates the tree from
 * fragment_player_selection. Reading the checked button or saving the choice is left to the
 * caller.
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

import com.innercircleltq2.ltq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AppCompatRadioButton rbDefaultPlayer;

  @NonNull
  public final AppCompatRadioButton rbMxPlayer;

  @NonNull
  public final AppCompatRadioButton rbVlcPlayer;

  /**
   * Both the group and each radio button are exposed, so callers can read the selection through
   * the group's checked id or through each button's checked state.
   */
  @NonNull
  public final RadioGroup rgpPlayerSelection;

  @NonNull
  public final TextView title;

  private PlayerSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull AppCompatRadioButton rbDefaultPlayer,
      @NonNull AppCompatRadioButton rbMxPlayer, @NonNull AppCompatRadioButton rbVlcPlayer,
      @NonNull RadioGroup rgpPlayerSelection, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rbDefaultPlayer = rbDefaultPlayer;
    this.rbMxPlayer = rbMxPlayer;
    this.rbVlcPlayer = rbVlcPlayer;
    this.rgpPlayerSelection = rgpPlayerSelection;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated layout rather than the parent,
    // which keeps bind pointed at the right view. A null parent with attachToParent true then
    // throws in addView.
    View root = inflater.inflate(R.layout.fragment_player_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is btnSave, rbDefaultPlayer, rbMxPlayer, rbVlcPlayer, rgpPlayerSelection,
      // title. The first null sends control to the error path, with id still set to that entry.
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rbDefaultPlayer;
      AppCompatRadioButton rbDefaultPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rbDefaultPlayer == null) {
        break missingId;
      }

      id = R.id.rbMxPlayer;
      AppCompatRadioButton rbMxPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rbMxPlayer == null) {
        break missingId;
      }

      id = R.id.rbVlcPlayer;
      AppCompatRadioButton rbVlcPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rbVlcPlayer == null) {
        break missingId;
      }

      id = R.id.rgpPlayerSelection;
      RadioGroup rgpPlayerSelection = ViewBindings.findChildViewById(rootView, id);
      if (rgpPlayerSelection == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root is checked only here, after all six children have
      // resolved.
      return new PlayerSelectionBinding((ConstraintLayout) rootView, btnSave, rbDefaultPlayer,
          rbMxPlayer, rbVlcPlayer, rgpPlayerSelection, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
