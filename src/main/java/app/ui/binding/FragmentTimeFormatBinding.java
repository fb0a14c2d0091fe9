/*
 * Provides typed fields for the fragment_time_format layout: a save button, 12-hour and 24-hour
 * radio buttons, their radio group, and a title. inflate produces the view tree and passes it to
 * bind. bind searches for each child in turn and builds the binding only when all five are found.
 * A failed lookup ends the search and throws with the missing id's resource name, so every
 * instance holds non-null views from one tree.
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

public final class FragmentTimeFormatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button saveButton;

  /**
   * Both radio fields are AppCompatRadioButton, found under rb12Hr and rb24Hr. Each layout entry
   * must inflate to that type for the cast in bind to hold.
   */
  @NonNull
  public final AppCompatRadioButton radio12Hr;

  @NonNull
  public final AppCompatRadioButton radio24Hr;

  @NonNull
  public final RadioGroup timeFormatGroup;

  @NonNull
  public final TextView title;

  /**
   * Private so the only path to an instance is bind after every view has been found.
   */
  private FragmentTimeFormatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button saveButton, @NonNull AppCompatRadioButton radio12Hr,
      @NonNull AppCompatRadioButton radio24Hr, @NonNull RadioGroup timeFormatGroup,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.radio12Hr = radio12Hr;
    this.radio24Hr = radio24Hr;
    this.timeFormatGroup = timeFormatGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root itself. Attachment then
    // happens here only when asked. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_time_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeFormatBinding bind(@NonNull View rootView) {
    // id holds the first child view id that could not be found.
    int id;
    // Order is btnSave, rb12Hr, rb24Hr, rgpTimeFormat, title. Say rb24Hr is missing: id is rb24Hr
    // when the break fires, the message names it, and the last two ids are not looked up.
    missingId: {
      id = R.id.btnSave;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.rb12Hr;
      AppCompatRadioButton radio12Hr = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radio12Hr == null) {
        break missingId;
      }

      id = R.id.rb24Hr;
      AppCompatRadioButton radio24Hr = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radio24Hr == null) {
        break missingId;
      }

      id = R.id.rgpTimeFormat;
      RadioGroup timeFormatGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (timeFormatGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new FragmentTimeFormatBinding((ConstraintLayout) rootView, saveButton, radio12Hr,
          radio24Hr, timeFormatGroup, title);
    }
    // Resolves the numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
