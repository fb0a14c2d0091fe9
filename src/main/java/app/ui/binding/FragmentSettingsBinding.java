/*
 * Binds the settings layout, which uses the same ids as the apps layout except for progress: a
 * ConstraintLayout root with a backdrop image, a notification item, an FRecyclerView and two
 * texts. inflate builds the tree from fragment_settings. bind finds the five children beneath the
 * root and fails on the first one that is absent. Every field is set once in the constructor and
 * never changed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.innercircleltq2.ltq.R;
import com.brabetor.ltq.view.FRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBackdrop;

  @NonNull
  public final ConstraintLayout notificationItem;

  /**
   * Declared as FRecyclerView, so the view under recyclerView in the layout must be that class or
   * a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final FRecyclerView recyclerView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBackdrop,
      @NonNull ConstraintLayout notificationItem, @NonNull FRecyclerView recyclerView,
      @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgBackdrop = imgBackdrop;
    this.notificationItem = notificationItem;
    this.recyclerView = recyclerView;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, so a caller that holds only the root view can get typed
   * references without inflating again.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // If recyclerView is the only absent id, imgBackdrop and notificationItem are found first, id
    // ends as R.id.recyclerView and the error names it; txtDescription and txtTitle are never
    // searched.
    missingId: {
      id = R.id.imgBackdrop;
      ImageView imgBackdrop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackdrop == null) {
        break missingId;
      }

      id = R.id.notification_item;
      ConstraintLayout notificationItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationItem == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      FRecyclerView recyclerView = (FRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((ConstraintLayout) rootView, imgBackdrop, notificationItem,
          recyclerView, txtDescription, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
