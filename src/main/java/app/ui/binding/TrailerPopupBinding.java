/*
 * Wraps the trailer_popup layout, with a FrameLayout root and a single YouTubePlayerView child.
 * inflate builds the view and passes it to bind. bind looks up player_view and returns a binding
 * only if it is found; otherwise it throws naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.innercircleltq2.ltq.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrailerPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YouTubePlayerView playerView;

  /**
   * Private, so an instance exists only once bind has found the player view.
   */
  private TrailerPopupBinding(@NonNull FrameLayout rootView,
      @NonNull YouTubePlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrailerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root handed to bind is the inflated view. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.trailer_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrailerPopupBinding bind(@NonNull View rootView) {
    // id holds the child view id that could not be found.
    int id;
    // With a single lookup, the only way to break out is a missing player_view, so that is always
    // the id reported.
    missingId: {
      id = R.id.player_view;
      YouTubePlayerView playerView = (YouTubePlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout.
      return new TrailerPopupBinding((FrameLayout) rootView, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
