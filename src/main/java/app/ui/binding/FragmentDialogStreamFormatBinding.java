/*
 * Wraps the fragment_dialog_stream_format layout, whose root is a FrameLayout, exposing close and
 * save buttons, two radio buttons and a radio group. inflate creates the tree and hands it to
 * bind. bind resolves each child by id in order and constructs the binding only if all five are
 * present. A missing view produces an exception naming the first id not found, so a layout edit
 * that drops or renames one of these ids fails at bind time rather than later.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.innercircleltq2.ltq.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDialogStreamFormatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button saveButton;

  /**
   * An AppCompatRadioButton, so the rbHls entry must inflate to that class or a subclass, or the
   * cast in bind fails.
   */
  @NonNull
  public final AppCompatRadioButton hlsRadio;

  @NonNull
  public final AppCompatRadioButton tsRadio;

  /**
   * The RadioGroup found under rgpStreamFormat, held separately from the two radio buttons.
   */
  @NonNull
  public final RadioGroup streamFormatGroup;

  /**
   * Private constructor; bind calls it only after all lookups return views, which is what the
   * NonNull fields rely on.
   */
  private FragmentDialogStreamFormatBinding(@NonNull FrameLayout rootView,
      @NonNull Button closeButton, @NonNull Button saveButton,
      @NonNull AppCompatRadioButton hlsRadio, @NonNull AppCompatRadioButton tsRadio,
      @NonNull RadioGroup streamFormatGroup) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
    this.hlsRadio = hlsRadio;
    this.tsRadio = tsRadio;
    this.streamFormatGroup = streamFormatGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogStreamFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the inflated root as the
    // value passed to bind. The parent still supplies layout params. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_stream_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogStreamFormatBinding bind(@NonNull View rootView) {
    // id holds the first child view id that could not be found.
    int id;
    // Lookups go btnClose, btnSave, rbHls, rbTs, then rgpStreamFormat. If rbTs is absent, the
    // first three are found, the break fires with id equal to rbTs, and the group is never
    // searched.
    missingId: {
      id = R.id.btnClose;
      Button closeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.rbHls;
      AppCompatRadioButton hlsRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (hlsRadio == null) {
        break missingId;
      }

      id = R.id.rbTs;
      AppCompatRadioButton tsRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (tsRadio == null) {
        break missingId;
      }

      id = R.id.rgpStreamFormat;
      RadioGroup streamFormatGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (streamFormatGroup == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching the return type of getRoot, so the layout's top
      // element must be a FrameLayout.
      return new FragmentDialogStreamFormatBinding((FrameLayout) rootView, closeButton, saveButton,
          hlsRadio, tsRadio, streamFormatGroup);
    }
    // getResourceName turns the stored id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
