/*
 * Gives typed access to the single FRecyclerView in R.layout.parental_categories. inflate builds
 * the layout detached, attaches it only on request and then calls bind. bind confirms that the
 * categoriesRecycler id exists before the constructor stores the view. The root must be a
 * FrameLayout for the cast to hold.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.brabetor.ltq.view.FRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.innercircleltq2.ltq.R;

public final class ParentalCategoriesBinding implements ViewBinding {
  private final FrameLayout rootView;
  /**
   * The view with this id must be an FRecyclerView or a subclass of it, or assigning the lookup
   * result fails with a ClassCastException.
   */
  public final FRecyclerView categoriesRecycler;

  private ParentalCategoriesBinding(FrameLayout rootView) {
    this.rootView = rootView;
    categoriesRecycler = ViewBindings.findChildViewById(rootView, R.id.categoriesRecycler);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ParentalCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parental_categories, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ParentalCategoriesBinding bind(View rootView) {
    for (int id : new int[] {R.id.categoriesRecycler}) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
    }
    return new ParentalCategoriesBinding((FrameLayout) rootView);
  }
}
