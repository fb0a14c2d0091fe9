/*
 * Binds a movie card layout: a FrameLayout root holding a container with a poster, title, progress
 * bar and watched indicator. bind() checks every id before construction. The four later fields are
 * second names for views already bound, so either name reaches the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.innercircleltq2.ltq.R;

public final class MovieCardBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final LinearLayout container;
  public final ImageView imgPoster;
  public final TextView txtTitle;
  public final ProgressBar pgbProgress;
  /**
   * watchedIndicator has no alias.
   */
  public final ImageView watchedIndicator;
  public final LinearLayout card;
  public final ImageView poster;
  public final TextView title;
  public final ProgressBar progress;

  private MovieCardBinding(FrameLayout rootView) {
    this.rootView = rootView;
    container = ViewBindings.findChildViewById(rootView, R.id.container);
    imgPoster = ViewBindings.findChildViewById(rootView, R.id.imgPoster);
    txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
    pgbProgress = ViewBindings.findChildViewById(rootView, R.id.pgbProgress);
    watchedIndicator = ViewBindings.findChildViewById(rootView, R.id.watchedIndicator);
    // card, poster, title and progress alias container, imgPoster, txtTitle and pgbProgress, so
    // setting text through title changes txtTitle too.
    card = container;
    poster = imgPoster;
    title = txtTitle;
    progress = pgbProgress;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MovieCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.movie_card, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static MovieCardBinding bind(View rootView) {
    // All five ids must be present; the aliases need no checks of their own.
    for (int id : new int[] {R.id.container, R.id.imgPoster, R.id.txtTitle, R.id.pgbProgress, R.id.watchedIndicator}) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
    }
    // The root must be a FrameLayout for this cast to succeed.
    return new MovieCardBinding((FrameLayout) rootView);
  }
}
