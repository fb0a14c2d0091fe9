/*
 * Binds the related card layout, a FrameLayout root holding one poster image; the root is also
 * exposed as relatedCardRoot.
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

public final class RelatedCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final FrameLayout relatedCardRoot;

  private RelatedCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgPoster,
      @NonNull FrameLayout relatedCardRoot) {
    this.rootView = rootView;
    this.imgPoster = imgPoster;
    this.relatedCardRoot = relatedCardRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.related_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a missing imgPoster is the only way to reach the exception
      // path.
      id = R.id.imgPoster;
      ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      // relatedCardRoot is the root itself, cast only after imgPoster is found, so it and
      // getRoot() return the same object.
      FrameLayout relatedCardRoot = (FrameLayout) rootView;

      return new RelatedCardBinding((FrameLayout) rootView, imgPoster, relatedCardRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
