/*
 * Binds the player settings screen: a ConstraintLayout root with a title, a save button and a
 * radio group of three radio buttons. bind looks up the six children in a fixed order and builds
 * the binding only when all are found. inflate builds the tree from fragment_player_settings and
 * passes it to bind.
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

public final class PlayerSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * Field names differ from layout ids: this one comes from rbHardwareDecoder, nativeRadio from
   * rbNative and softwareDecoderRadio from rbSoftwareDecoder. Search the layout by id, not by
   * field name.
   */
  @NonNull
  public final AppCompatRadioButton hardwareDecoderRadio;

  @NonNull
  public final AppCompatRadioButton nativeRadio;

  @NonNull
  public final AppCompatRadioButton softwareDecoderRadio;

  @NonNull
  public final RadioGroup rgpPlayerSettings;

  @NonNull
  public final TextView title;

  private PlayerSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull AppCompatRadioButton hardwareDecoderRadio,
      @NonNull AppCompatRadioButton nativeRadio,
      @NonNull AppCompatRadioButton softwareDecoderRadio,
      @NonNull RadioGroup rgpPlayerSettings, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.hardwareDecoderRadio = hardwareDecoderRadio;
    this.nativeRadio = nativeRadio;
    this.softwareDecoderRadio = softwareDecoderRadio;
    this.rgpPlayerSettings = rgpPlayerSettings;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new layout itself, which is what bind
    // needs; asking it to attach would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_player_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id variable is rewritten before every lookup. If rbNative is absent, control jumps
      // past the constructor call and the message names rbNative, even when later ids are missing
      // too.
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rbHardwareDecoder;
      AppCompatRadioButton hardwareDecoderRadio = ViewBindings.findChildViewById(rootView, id);
      if (hardwareDecoderRadio == null) {
        break missingId;
      }

      id = R.id.rbNative;
      AppCompatRadioButton nativeRadio = ViewBindings.findChildViewById(rootView, id);
      if (nativeRadio == null) {
        break missingId;
      }

      id = R.id.rbSoftwareDecoder;
      AppCompatRadioButton softwareDecoderRadio = ViewBindings.findChildViewById(rootView, id);
      if (softwareDecoderRadio == null) {
        break missingId;
      }

      id = R.id.rgpPlayerSettings;
      RadioGroup rgpPlayerSettings = ViewBindings.findChildViewById(rootView, id);
      if (rgpPlayerSettings == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Because (ConstraintLayout) rootView is evaluated here, a root of the wrong type is
      // detected only after all six children resolve.
      return new PlayerSettingsBinding((ConstraintLayout) rootView, btnSave, hardwareDecoderRadio,
          nativeRadio, softwareDecoderRadio, rgpPlayerSettings, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
