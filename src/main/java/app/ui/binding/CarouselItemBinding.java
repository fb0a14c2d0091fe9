/*
 * Binds the carousel item layout, exposing its poster image and movie title text through final
 * fields; inflate creates the tree and delegates to bind, which resolves both children once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.innercircleltq2.ltq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarouselItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final TextView txtMovieTitle;

  private CarouselItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPoster,
      @NonNull TextView txtMovieTitle) {
    this.rootView = rootView;
    this.imgPoster = imgPoster;
    this.txtMovieTitle = txtMovieTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so its layout parameters apply to the new root. With attachToParent
    // true and a null parent, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups use the snake_case ids img_poster and txt_movie_title. The first one not found
      // leaves its id in id, so a layout missing both reports img_poster.
      id = R.id.img_poster;
      ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.txt_movie_title;
      TextView txtMovieTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMovieTitle == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout comes last, after both children have been found.
      return new CarouselItemBinding((ConstraintLayout) rootView, imgPoster, txtMovieTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
