/*
 * Binds the views of the fragment_catchup_channels layout to typed fields, using the same five ids
 * and view types as the plain catchup layout. inflate turns the layout into a view tree and
 * delegates to bind. bind looks up each child by id in a fixed order and builds an instance only
 * if none is missing; otherwise it throws naming the first absent id. Because the root is cast to
 * ConstraintLayout, the layout's top element must be that type.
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

public final class FragmentCatchupChannelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBackdrop;

  @NonNull
  public final ConstraintLayout notificationItem;

  /**
   * An FRecyclerView rather than a plain RecyclerView, so the view under recyclerView in this
   * layout must be that class or the cast in bind fails.
   */
  @NonNull
  public final FRecyclerView recyclerView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this, after all five children have been found, which guarantees that no public
   * field is ever null.
   */
  private FragmentCatchupChannelsBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentCatchupChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is requested as false even when the caller wants it, and the root is added to the
    // parent separately. This keeps the return value the inflated root while still letting the
    // parent shape its layout params. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_catchup_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatchupChannelsBinding bind(@NonNull View rootView) {
    // id holds the first child view id that could not be found.
    int id;
    // The lookups run in the same order as the fields. A break leaves id at the failing entry, so
    // with both txtDescription and txtTitle absent, only txtDescription is reported.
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

      // Runs only when no lookup broke out. The root cast fails if the layout's top element is not
      // a ConstraintLayout.
      return new FragmentCatchupChannelsBinding((ConstraintLayout) rootView, imgBackdrop,
          notificationItem, recyclerView, txtDescription, txtTitle);
    }
    // Converts the numeric id back into its resource name, so the error can be traced to a layout
    // entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
