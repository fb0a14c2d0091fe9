/*
 * Binds the movie detail layout under a ConstraintLayout root. It covers the back, favorite and
 * play buttons, the logo, background and poster images, title, subtitle, rating, description and a
 * related-items list. bind() rejects a root missing any of the twelve ids, so every field is set
 * once construction runs. inflate() attaches the root only when asked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.innercircleltq2.ltq.R;

public final class NewMovieDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  /**
   * btnBack and btnFavorite are ImageViews, while btnPlay and btnPlayTrailer are Buttons, so code
   * that casts them must match.
   */
  public final ImageView btnBack;
  public final ImageView imgLogo;
  public final ImageView imgBackground;
  public final ImageView imgPoster;
  public final TextView title;
  public final TextView subtitle;
  public final RatingBar ratingBar;
  public final TextView txtDescription;
  public final Button btnPlay;
  public final Button btnPlayTrailer;
  public final ImageView btnFavorite;
  /**
   * relatedList is a plain RecyclerView, unlike the VOD layout's custom list type.
   */
  public final RecyclerView relatedList;

  private NewMovieDetailBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    btnBack = ViewBindings.findChildViewById(rootView, R.id.btnBack);
    imgLogo = ViewBindings.findChildViewById(rootView, R.id.imgLogo);
    imgBackground = ViewBindings.findChildViewById(rootView, R.id.imgBackground);
    imgPoster = ViewBindings.findChildViewById(rootView, R.id.imgPoster);
    title = ViewBindings.findChildViewById(rootView, R.id.title);
    subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
    ratingBar = ViewBindings.findChildViewById(rootView, R.id.ratingBar);
    txtDescription = ViewBindings.findChildViewById(rootView, R.id.txtDescription);
    btnPlay = ViewBindings.findChildViewById(rootView, R.id.btnPlay);
    btnPlayTrailer = ViewBindings.findChildViewById(rootView, R.id.btnPlayTrailer);
    btnFavorite = ViewBindings.findChildViewById(rootView, R.id.btnFavorite);
    relatedList = ViewBindings.findChildViewById(rootView, R.id.relatedList);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NewMovieDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which addView then places
    // in parent when requested.
    View root = inflater.inflate(R.layout.new_movie_detail, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static NewMovieDetailBinding bind(View rootView) {
    // The ids are checked in this order, so the error names the earliest missing one; for example,
    // btnBack is reported before imgLogo.
    for (int id : new int[] {R.id.btnBack, R.id.imgLogo, R.id.imgBackground, R.id.imgPoster, R.id.title, R.id.subtitle, R.id.ratingBar, R.id.txtDescription, R.id.btnPlay, R.id.btnPlayTrailer, R.id.btnFavorite, R.id.relatedList}) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
    }
    return new NewMovieDetailBinding((ConstraintLayout) rootView);
  }
}
