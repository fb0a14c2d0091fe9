/*
 * Wraps the menu_item layout, whose FrameLayout root is exposed both through getRoot and as
 * container, plus one required title TextView found by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, so changes made through container and through getRoot affect one
   * view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView txtMenuTitle;

  private MenuItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView txtMenuTitle) {
    this.rootView = rootView;
    this.container = container;
    this.txtMenuTitle = txtMenuTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // The root view doubles as the container.
    FrameLayout container = (FrameLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before txtMenuTitle is searched for. A cast is used because
    // findChildViewById searches only below the root.
    int id;
    missingId: {
      id = R.id.txtMenuTitle;
      TextView txtMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMenuTitle == null) {
        break missingId;
      }

      return new MenuItemBinding((FrameLayout) rootView, container, txtMenuTitle);
    }
    // Reached only when txtMenuTitle is absent, so id always equals R.id.txtMenuTitle here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
