/*
 * View binding for the live player layout. inflate creates the views and passes the root to bind.
 * bind first checks that all seven child ids exist, and only then builds the binding, whose
 * constructor looks each view up again into a public field.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.brabetor.ltq.view.LiveMediaController;
import dev.sajidali.onplayer.core.VideoView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.innercircleltq2.ltq.R;

public final class ActivityLivePlayerBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final VideoView videoView;
  public final LiveMediaController playerView;
  public final LinearLayout layoutChannels;
  public final ImageView prevCategoryButton;
  public final TextView categoryTitle;
  public final ImageView nextCategoryButton;
  public final RecyclerView channelList;

  /**
   * Only reached after bind's check, so none of these lookups returns null.
   */
  private ActivityLivePlayerBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    videoView = ViewBindings.findChildViewById(rootView, R.id.videoView);
    playerView = ViewBindings.findChildViewById(rootView, R.id.playerView);
    layoutChannels = ViewBindings.findChildViewById(rootView, R.id.layoutChannels);
    prevCategoryButton = ViewBindings.findChildViewById(rootView, R.id.prevCategoryButton);
    categoryTitle = ViewBindings.findChildViewById(rootView, R.id.categoryTitle);
    nextCategoryButton = ViewBindings.findChildViewById(rootView, R.id.nextCategoryButton);
    channelList = ViewBindings.findChildViewById(rootView, R.id.channelList);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLivePlayerBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  public static ActivityLivePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added afterwards, so the parent's layout params apply but
    // bind still receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_live_player, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ActivityLivePlayerBinding bind(View rootView) {
    // Fails on the first missing id and names it by resource name. A layout without channelList
    // throws before any binding exists.
    for (int id : new int[] {R.id.videoView, R.id.playerView, R.id.layoutChannels, R.id.prevCategoryButton, R.id.categoryTitle, R.id.nextCategoryButton, R.id.channelList}) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
    }
    // The root must be a ConstraintLayout; any other root throws ClassCastException.
    return new ActivityLivePlayerBinding((ConstraintLayout) rootView);
  }
}
