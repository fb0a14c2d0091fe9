/*
 * Binds the recording list item layout: a LinearLayout root, also exposed as itemRecordingsCard,
 * with an icon and title, subtitle and time text views. bind looks up the four children in order
 * and throws on the first missing one. inflate builds the tree from recording_item and passes it
 * on.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.innercircleltq2.ltq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Alias of rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout itemRecordingsCard;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  private RecordingItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull LinearLayout itemRecordingsCard, @NonNull TextView txtSubtitle,
      @NonNull TextView txtTime, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.itemRecordingsCard = itemRecordingsCard;
    this.txtSubtitle = txtSubtitle;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; addView needs it non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.recording_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // Unlike the catch-up item, the root is cast here, inside the block after the icon lookup. A
      // root that is not a LinearLayout yields the missing-view NullPointerException if imgIcon is
      // absent, and a ClassCastException otherwise.
      LinearLayout itemRecordingsCard = (LinearLayout) rootView;

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new RecordingItemBinding((LinearLayout) rootView, imgIcon, itemRecordingsCard,
          txtSubtitle, txtTime, txtTitle);
    }
    // Reached only through a break, with id naming the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
