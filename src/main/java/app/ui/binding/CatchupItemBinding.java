/*
 * Binds the catch-up list item layout: a LinearLayout root that also serves as the card, holding
 * an icon, a progress bar and three text views for title, subtitle and time. bind resolves the
 * five children in a fixed order and reports the first missing one by resource name. inflate only
 * adds the step of building the tree from the catchup_item layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.innercircleltq2.ltq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CatchupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root and stores it under both names, so anything set
   * on the card acts on the root itself.
   */
  @NonNull
  public final LinearLayout itemCatchupCard;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ProgressBar pgbProgress;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  private CatchupItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemCatchupCard, @NonNull ImageView imgIcon,
      @NonNull ProgressBar pgbProgress, @NonNull TextView txtSubtitle, @NonNull TextView txtTime,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.itemCatchupCard = itemCatchupCard;
    this.imgIcon = imgIcon;
    this.pgbProgress = pgbProgress;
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
  public static CatchupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView rather than by the inflater, so parent must not be
    // null when it is true.
    View root = inflater.inflate(R.layout.catchup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatchupItemBinding bind(@NonNull View rootView) {
    // The cast sits outside the lookup block, so a root of the wrong type throws
    // ClassCastException before any child is searched.
    LinearLayout itemCatchupCard = (LinearLayout) rootView;

    int id;
    missingId: {
      // Lookup order is imgIcon, pgbProgress, txtSubtitle, txtTime, txtTitle. If pgbProgress and
      // txtTime are both missing, the message names pgbProgress because the first break wins.
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.pgbProgress;
      ProgressBar pgbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgbProgress == null) {
        break missingId;
      }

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

      return new CatchupItemBinding((LinearLayout) rootView, itemCatchupCard, imgIcon, pgbProgress,
          txtSubtitle, txtTime, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
