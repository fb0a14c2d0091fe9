/*
 * Binds the fragment_main_vod layout: a backdrop image, a ConstraintLayout with the id
 * notification_item, an FRecyclerView, and title and description text, all children of a
 * ConstraintLayout root. inflate builds the tree and hands it to bind. bind returns a holder only
 * if all five ids resolve and otherwise throws an error naming the first one that did not.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;
import com.brabetor.ltq.view.FRecyclerView;

public final class VodFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBackdrop;

  /**
   * Its resource id is notification_item. The field name is the camel-case form, so searches in
   * the layout resource need the snake-case id.
   */
  @NonNull
  public final ConstraintLayout notificationItem;

  @NonNull
  public final FRecyclerView recyclerView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private VodFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBackdrop,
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
  public static VodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params generated by
    // the parent. addView attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodFragmentBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgBackdrop;
      ImageView imgBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (imgBackdrop == null) {
        break missingId;
      }

      // The lookup order is imgBackdrop, notification_item, recyclerView, txtDescription,
      // txtTitle. If both recyclerView and txtTitle are absent, id holds R.id.recyclerView at the
      // break.
      id = R.id.notification_item;
      ConstraintLayout notificationItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationItem == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      FRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast runs last, so a root of the wrong type shows up as ClassCastException only
      // when all five children exist.
      return new VodFragmentBinding((ConstraintLayout) rootView, imgBackdrop, notificationItem,
          recyclerView, txtDescription, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
