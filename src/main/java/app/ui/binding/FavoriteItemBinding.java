/*
 * Wraps an inflated favorite_item layout so callers reach its ConstraintLayout root and its logo
 * ImageView as typed fields. inflate always inflates the layout detached and passes the new view
 * to bind. bind looks up the single child by id and then either builds the holder or throws an
 * error that names the missing id. Every field is final and set once in the private constructor,
 * so a binding exists only when the lookup succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;

public final class FavoriteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView logo;

  private FavoriteItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.root = root;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorite_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. Inflating with false and adding
      // the view here still applies layout params that the inflater derived from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast requires rootView to be a ConstraintLayout and throws ClassCastException
      // otherwise. The same object is stored as both rootView and root.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.imgLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      return new FavoriteItemBinding((ConstraintLayout) rootView, root, logo);
    }
    // Reached only through the break, with id still set to the lookup that returned null.
    // getResourceName turns that id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
