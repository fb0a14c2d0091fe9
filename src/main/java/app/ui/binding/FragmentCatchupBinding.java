/*
 * Holds typed references to the views of the fragment_catchup layout, so callers can reach them
 * without repeated lookups. inflate builds the view tree and passes its root to bind. bind finds
 * each required child by id and calls the private constructor only when all five are present.
 * Every instance therefore holds non-null views taken from one tree. bind casts the root to
 * ConstraintLayout, so the layout's top element must be one.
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

public final class FragmentCatchupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBackdrop;

  @NonNull
  public final ConstraintLayout notificationItem;

  @NonNull
  public final FRecyclerView recyclerView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so that bind is the only caller, and bind reaches it only after every lookup has
   * succeeded. This is what lets each field carry NonNull.
   */
  private FragmentCatchupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBackdrop, @NonNull ConstraintLayout notificationItem,
      @NonNull FRecyclerView recyclerView, @NonNull TextView txtDescription,
      @NonNull TextView txtTitle) {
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
  public static FragmentCatchupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attaching is
    // left false and done below. As a result the root handed to bind is always the inflated view,
    // never the parent. A caller that passes attachToParent as true must also supply a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_catchup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatchupBinding bind(@NonNull View rootView) {
    // id holds the first child view id that could not be found.
    int id;
    // Each step sets id before searching, and a null result breaks out of this labeled block with
    // id unchanged. For example, if imgBackdrop is found but notification_item is not, the message
    // names notification_item and the last three ids are never searched.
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

      // Reached only when all five lookups returned views. The casts assume each id sits on a view
      // of the declared type.
      return new FragmentCatchupBinding((ConstraintLayout) rootView, imgBackdrop,
          notificationItem, recyclerView, txtDescription, txtTitle);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like "...ID:
    // <package>:id/notification_item", which points at the exact layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
