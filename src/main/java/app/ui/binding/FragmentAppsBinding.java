/*
 * Binds the apps screen layout: a ConstraintLayout root with a backdrop image, a notification
 * item, a progress FrameLayout, an FRecyclerView and title and description texts. inflate creates
 * the tree from fragment_apps and passes it to bind. bind looks up each of the six child views by
 * id beneath the root and either returns a binding with all of them set or throws naming the first
 * absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.innercircleltq2.ltq.R;
import com.brabetor.ltq.view.FRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Field names are the camel-case forms of the layout ids; for example, notification_item becomes
 * notificationItem.
 */
public final class FragmentAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBackdrop;

  @NonNull
  public final ConstraintLayout notificationItem;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final FRecyclerView recyclerView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private FragmentAppsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBackdrop,
      @NonNull ConstraintLayout notificationItem, @NonNull FrameLayout progress,
      @NonNull FRecyclerView recyclerView, @NonNull TextView txtDescription,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgBackdrop = imgBackdrop;
    this.notificationItem = notificationItem;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind; the binding creates no wrapper
    // view.
    return rootView;
  }

  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the tree is returned unattached, and parent, which may then be
    // null, serves only for layout params.
    View root = inflater.inflate(R.layout.fragment_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // Lookups run in field order, and the first null stops the search; with imgBackdrop present
    // but progress missing, the message names progress even if recyclerView is also absent.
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

      id = R.id.progress;
      FrameLayout progress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      return new FragmentAppsBinding((ConstraintLayout) rootView, imgBackdrop, notificationItem,
          progress, recyclerView, txtDescription, txtTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
