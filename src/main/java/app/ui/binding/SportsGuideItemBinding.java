/*
 * Binds one row of the sports guide: a ConstraintLayout root with a row title text and a nested
 * FRecyclerView. inflate builds sports_guide_item, and bind finds the two children, returning a
 * binding or throwing with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.innercircleltq2.ltq.R;
import com.brabetor.ltq.view.FRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SportsGuideItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FRecyclerView rvSportsItem;

  @NonNull
  public final TextView txtRowTitle;

  private SportsGuideItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FRecyclerView rvSportsItem, @NonNull TextView txtRowTitle) {
    this.rootView = rootView;
    this.rvSportsItem = rvSportsItem;
    this.txtRowTitle = txtRowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static SportsGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sports_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportsGuideItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // rv_sports_item is checked first, so if both ids are missing the error names rv_sports_item.
    missingId: {
      id = R.id.rv_sports_item;
      FRecyclerView rvSportsItem = (FRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSportsItem == null) {
        break missingId;
      }

      id = R.id.txt_row_title;
      TextView txtRowTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRowTitle == null) {
        break missingId;
      }

      // The fields take the camel-case forms of the ids: rv_sports_item becomes rvSportsItem and
      // txt_row_title becomes txtRowTitle.
      return new SportsGuideItemBinding((ConstraintLayout) rootView, rvSportsItem, txtRowTitle);
    }
    // getResourceName maps the int left in id back to its resource name, which makes the exception
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
