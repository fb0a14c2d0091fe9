/*
 * Binds one theme entry: a FrameLayout root, also stored as container, with two ImageViews,
 * imgCheckbox and imgColor, found by id. bind finds them in order and throws naming the first
 * absent one; inflate builds theme_item and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.innercircleltq2.ltq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThemeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCheckbox;

  @NonNull
  public final ImageView imgColor;

  /**
   * Points at the same FrameLayout as rootView, so changes made through either reference affect
   * the same view.
   */
  @NonNull
  public final FrameLayout container;

  private ThemeItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgCheckbox,
      @NonNull ImageView imgColor, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.imgCheckbox = imgCheckbox;
    this.imgColor = imgColor;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // If imgCheckbox is found but imgColor is not, id ends as R.id.imgColor and the error names
    // it.
    missingId: {
      id = R.id.imgCheckbox;
      ImageView imgCheckbox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCheckbox == null) {
        break missingId;
      }

      id = R.id.imgColor;
      ImageView imgColor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgColor == null) {
        break missingId;
      }

      // Taken from the root rather than by lookup, because findChildViewById searches only below
      // the root; this line runs only after both images are found.
      FrameLayout container = (FrameLayout) rootView;

      return new ThemeItemBinding((FrameLayout) rootView, imgCheckbox, imgColor, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
