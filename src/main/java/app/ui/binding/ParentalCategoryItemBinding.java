/*
 * Gives typed access to one row of R.layout.parental_category_item: its container, title and icon.
 * inflate builds the row detached and attaches it only when asked, which suits list adapters that
 * pass attachToParent false. bind verifies all three ids under the root before the constructor
 * looks them up again. The root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.innercircleltq2.ltq.R;

public final class ParentalCategoryItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final LinearLayout container;
  public final TextView title;
  public final ImageView icon;

  private ParentalCategoryItemBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    container = ViewBindings.findChildViewById(rootView, R.id.container);
    title = ViewBindings.findChildViewById(rootView, R.id.title);
    icon = ViewBindings.findChildViewById(rootView, R.id.icon);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ParentalCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parental_category_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ParentalCategoryItemBinding bind(View rootView) {
    // The ids are checked in order container, title, icon, so the exception names the first one
    // that is absent.
    for (int id : new int[] {R.id.container, R.id.title, R.id.icon}) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
    }
    return new ParentalCategoryItemBinding((ConstraintLayout) rootView);
  }
}
