/*
 * Binds the fragment_recordings layout: a backdrop image, a nested ConstraintLayout, a recording
 * list and two TextViews under a ConstraintLayout root. inflate inflates the layout detached,
 * optionally adds it to parent, and passes it to bind. bind checks the five children in sequence
 * and throws at the first missing one, naming its resource. If all five are present, bind hands
 * them to the private constructor, which sets the final fields once. getRoot returns the outer
 * ConstraintLayout.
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

public final class FragmentRecordingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final ConstraintLayout notificationItem;

  /**
   * The view with id recyclerView must be an FRecyclerView or a subclass. A plain RecyclerView
   * there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final FRecyclerView recordingList;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private FragmentRecordingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backdrop, @NonNull ConstraintLayout notificationItem,
      @NonNull FRecyclerView recordingList, @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backdrop = backdrop;
    this.notificationItem = notificationItem;
    this.recordingList = recordingList;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recordings, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordingsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The lookups run in this sequence, and the first null ends bind. For example, a layout
      // missing both notification_item and txtTitle reports only notification_item.
      id = R.id.imgBackdrop;
      ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.notification_item;
      ConstraintLayout notificationItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationItem == null) {
        break missingId;
      }

      // Each lookup searches only below rootView, so a recyclerView id elsewhere in the window is
      // not found here.
      id = R.id.recyclerView;
      FRecyclerView recordingList = ViewBindings.findChildViewById(rootView, id);
      if (recordingList == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all five lookups. Only a complete layout with a
      // root of the wrong type reaches the ClassCastException.
      return new FragmentRecordingsBinding((ConstraintLayout) rootView, backdrop, notificationItem,
          recordingList, description, title);
    }
    // id holds whichever id was assigned just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
