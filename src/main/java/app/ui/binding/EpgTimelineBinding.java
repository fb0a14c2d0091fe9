/*
 * Wraps the fragment_epg_timeline layout so callers get typed, non-null handles to its save
 * button, its title text and a radio group holding two radio buttons. inflate builds the view tree
 * and hands it to bind. bind looks up each child by id and either returns a filled instance or
 * throws. bind can also be used on its own for a view inflated elsewhere.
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

/**
 * The constructor is private, so instances exist only through bind; each public field is final and
 * set once there.
 */
public final class EpgTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AppCompatRadioButton rbShowAll;

  @NonNull
  public final AppCompatRadioButton rbShowOnlyWithEpg;

  @NonNull
  public final RadioGroup rgpEpgTimeline;

  @NonNull
  public final TextView title;

  private EpgTimelineBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull AppCompatRadioButton rbShowAll, @NonNull AppCompatRadioButton rbShowOnlyWithEpg,
      @NonNull RadioGroup rgpEpgTimeline, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rbShowAll = rbShowAll;
    this.rbShowOnlyWithEpg = rbShowOnlyWithEpg;
    this.rgpEpgTimeline = rgpEpgTimeline;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for it. attachToRoot is fixed
    // at false, so attaching, when asked for, is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_epg_timeline, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call fails
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgTimelineBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds that child's id for the error message.
    int id;
    // Lookups run in alphabetical order of id, so the error names the first absent id in that
    // order, not in screen order. Example: if btnSave exists but rbShowAll does not, the break
    // leaves id at R.id.rbShowAll.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rbShowAll;
      AppCompatRadioButton rbShowAll = ViewBindings.findChildViewById(rootView, id);
      if (rbShowAll == null) {
        break missingId;
      }

      id = R.id.rbShowOnlyWithEpg;
      AppCompatRadioButton rbShowOnlyWithEpg = ViewBindings.findChildViewById(rootView, id);
      if (rbShowOnlyWithEpg == null) {
        break missingId;
      }

      id = R.id.rgpEpgTimeline;
      RadioGroup rgpEpgTimeline = ViewBindings.findChildViewById(rootView, id);
      if (rgpEpgTimeline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new EpgTimelineBinding((ConstraintLayout) rootView, btnSave, rbShowAll,
          rbShowOnlyWithEpg, rgpEpgTimeline, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
