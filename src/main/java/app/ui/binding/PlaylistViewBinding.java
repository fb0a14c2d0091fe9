/*
 * Binds the playlist view: a LinearLayout root with previous and next category buttons, a category
 * label, a categories container and a channels RecyclerView. bind finds all five children in order
 * and fails with the resource name of the first missing id. inflate only adds building the tree
 * from playlist_view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.innercircleltq2.ltq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaylistViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNextCategory;

  @NonNull
  public final ImageButton btnPrevCategory;

  @NonNull
  public final LinearLayout layoutCategories;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView, so the caller must supply
   * both before any items show.
   */
  @NonNull
  public final RecyclerView rvChannels;

  @NonNull
  public final TextView txtCategory;

  private PlaylistViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnNextCategory, @NonNull ImageButton btnPrevCategory,
      @NonNull LinearLayout layoutCategories, @NonNull RecyclerView rvChannels,
      @NonNull TextView txtCategory) {
    this.rootView = rootView;
    this.btnNextCategory = btnNextCategory;
    this.btnPrevCategory = btnPrevCategory;
    this.layoutCategories = layoutCategories;
    this.rvChannels = rvChannels;
    this.txtCategory = txtCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching, and therefore a non-null parent, is
    // required only when attachToParent is true.
    View root = inflater.inflate(R.layout.playlist_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If only layoutCategories and txtCategory are missing, the exception names
      // layoutCategories: both button lookups succeed first, and the search stops at the first
      // null.
      id = R.id.btnNextCategory;
      ImageButton btnNextCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnNextCategory == null) {
        break missingId;
      }

      id = R.id.btnPrevCategory;
      ImageButton btnPrevCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevCategory == null) {
        break missingId;
      }

      id = R.id.layoutCategories;
      LinearLayout layoutCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategories == null) {
        break missingId;
      }

      id = R.id.rvChannels;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.txtCategory;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once every child lookup has succeeded.
      return new PlaylistViewBinding((LinearLayout) rootView, btnNextCategory, btnPrevCategory,
          layoutCategories, rvChannels, txtCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
