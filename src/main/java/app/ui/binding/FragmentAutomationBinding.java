/*
 * Binds the automation settings layout: a ConstraintLayout root with a save button, two
 * checkboxes, a LinearLayout and a title text. bind looks up the five children in a fixed order
 * and returns them together, or throws naming the first one missing. inflate only inflates
 * fragment_automation and defers to bind.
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

import com.innercircleltq2.ltq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAutomationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox chkRefreshEpg;

  @NonNull
  public final CheckBox chkRefreshPlaylist;

  /**
   * Typed as LinearLayout, so the view under this id must be a LinearLayout or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rgpEpgTimeline;

  @NonNull
  public final TextView title;

  private FragmentAutomationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull CheckBox chkRefreshEpg, @NonNull CheckBox chkRefreshPlaylist,
      @NonNull LinearLayout rgpEpgTimeline, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.chkRefreshEpg = chkRefreshEpg;
    this.chkRefreshPlaylist = chkRefreshPlaylist;
    this.rgpEpgTimeline = rgpEpgTimeline;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_automation and attaches it to parent only when asked, so a null parent
    // works as long as attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_automation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutomationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // Each failed lookup leaves id set to that view's resource, which is what the message below
    // reports; reaching the return means all five were found.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chkRefreshEpg;
      CheckBox chkRefreshEpg = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (chkRefreshEpg == null) {
        break missingId;
      }

      id = R.id.chkRefreshPlaylist;
      CheckBox chkRefreshPlaylist = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (chkRefreshPlaylist == null) {
        break missingId;
      }

      id = R.id.rgpEpgTimeline;
      LinearLayout rgpEpgTimeline = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rgpEpgTimeline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The five found views and the cast root are handed to the private constructor in
      // declaration order.
      return new FragmentAutomationBinding((ConstraintLayout) rootView, btnSave, chkRefreshEpg,
          chkRefreshPlaylist, rgpEpgTimeline, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
