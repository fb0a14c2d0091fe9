/*
 * Holds typed references to the VOD fragment layout: a title, a sort label, a search-results text
 * and the list. bind() checks that all four ids exist before construction, so the fields are
 * non-null once it returns. The root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.brabetor.ltq.view.FRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.innercircleltq2.ltq.R;

public final class FragmentVodBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final TextView title;
  public final TextView sortedBy;
  public final TextView searchResults;
  public final FRecyclerView recyclerView;

  private FragmentVodBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    title = ViewBindings.findChildViewById(rootView, R.id.title);
    sortedBy = ViewBindings.findChildViewById(rootView, R.id.sortedBy);
    searchResults = ViewBindings.findChildViewById(rootView, R.id.searchResults);
    // The list uses the app's own recycler view type, bound as declared in the layout.
    recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating unattached and adding the root afterwards keeps the returned root equal to the
   * layout's own root. parent is needed only when attachToParent is true.
   */
  public static FragmentVodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vod, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentVodBinding bind(View rootView) {
    for (int id : new int[] {R.id.title, R.id.sortedBy, R.id.searchResults, R.id.recyclerView}) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
    }
    return new FragmentVodBinding((ConstraintLayout) rootView);
  }
}
