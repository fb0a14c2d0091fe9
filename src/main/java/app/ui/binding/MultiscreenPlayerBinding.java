/*
 * Binds the activity_multiscreen_player layout, which holds six numbered slots, each made of a
 * thumbnail ImageView, a FrameLayout and a VideoView, all found below a ConstraintLayout root.
 * Construction runs from inflate to inflateWithParent to bind. The inflate overload that takes
 * only an inflater uses no parent, and inflateWithParent can add the root to a parent before
 * binding. bind resolves the eighteen child ids grouped by kind rather than by slot, and a holder
 * exists only if all eighteen are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;

import dev.sajidali.onplayer.core.VideoView;

public final class MultiscreenPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This class keeps no grouping of the three views that make up a slot. They share only the
   * numeral in their names, for example imgThumb3, videoFrame3 and videoView3.
   */
  @NonNull
  public final ImageView imgThumb1;

  @NonNull
  public final ImageView imgThumb2;

  @NonNull
  public final ImageView imgThumb3;

  @NonNull
  public final ImageView imgThumb4;

  @NonNull
  public final ImageView imgThumb5;

  @NonNull
  public final ImageView imgThumb6;

  @NonNull
  public final FrameLayout videoFrame1;

  @NonNull
  public final FrameLayout videoFrame2;

  @NonNull
  public final FrameLayout videoFrame3;

  @NonNull
  public final FrameLayout videoFrame4;

  @NonNull
  public final FrameLayout videoFrame5;

  @NonNull
  public final FrameLayout videoFrame6;

  /**
   * VideoView here is the imported player widget type, not android.widget.VideoView, so code using
   * these fields works against that type's API.
   */
  @NonNull
  public final VideoView videoView1;

  @NonNull
  public final VideoView videoView2;

  @NonNull
  public final VideoView videoView3;

  @NonNull
  public final VideoView videoView4;

  @NonNull
  public final VideoView videoView5;

  @NonNull
  public final VideoView videoView6;

  private MultiscreenPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgThumb1, @NonNull ImageView imgThumb2, @NonNull ImageView imgThumb3,
      @NonNull ImageView imgThumb4, @NonNull ImageView imgThumb5, @NonNull ImageView imgThumb6,
      @NonNull FrameLayout videoFrame1, @NonNull FrameLayout videoFrame2,
      @NonNull FrameLayout videoFrame3, @NonNull FrameLayout videoFrame4,
      @NonNull FrameLayout videoFrame5, @NonNull FrameLayout videoFrame6,
      @NonNull VideoView videoView1, @NonNull VideoView videoView2, @NonNull VideoView videoView3,
      @NonNull VideoView videoView4, @NonNull VideoView videoView5, @NonNull VideoView videoView6) {
    this.rootView = rootView;
    this.imgThumb1 = imgThumb1;
    this.imgThumb2 = imgThumb2;
    this.imgThumb3 = imgThumb3;
    this.imgThumb4 = imgThumb4;
    this.imgThumb5 = imgThumb5;
    this.imgThumb6 = imgThumb6;
    this.videoFrame1 = videoFrame1;
    this.videoFrame2 = videoFrame2;
    this.videoFrame3 = videoFrame3;
    this.videoFrame4 = videoFrame4;
    this.videoFrame5 = videoFrame5;
    this.videoFrame6 = videoFrame6;
    this.videoView1 = videoView1;
    this.videoView2 = videoView2;
    this.videoView3 = videoView3;
    this.videoView4 = videoView4;
    this.videoView5 = videoView5;
    this.videoView6 = videoView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and is attached to
   * nothing, so the caller must place getRoot into a view hierarchy itself.
   */
  @NonNull
  public static MultiscreenPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * The inflater never attaches the root. addView does so when asked, so attachToParent set to
   * true needs a non-null parent.
   */
  @NonNull
  public static MultiscreenPlayerBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multiscreen_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run imgThumb1 to imgThumb6, then videoFrame1 to videoFrame6, then videoView1 to
   * videoView6, and the first absent id in that order is the one reported.
   */
  @NonNull
  public static MultiscreenPlayerBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgThumb1;
      ImageView imgThumb1 = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb1 == null) {
        break missingId;
      }

      id = R.id.imgThumb2;
      ImageView imgThumb2 = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb2 == null) {
        break missingId;
      }

      id = R.id.imgThumb3;
      ImageView imgThumb3 = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb3 == null) {
        break missingId;
      }

      id = R.id.imgThumb4;
      ImageView imgThumb4 = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb4 == null) {
        break missingId;
      }

      id = R.id.imgThumb5;
      ImageView imgThumb5 = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb5 == null) {
        break missingId;
      }

      id = R.id.imgThumb6;
      ImageView imgThumb6 = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb6 == null) {
        break missingId;
      }

      id = R.id.videoFrame1;
      FrameLayout videoFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame1 == null) {
        break missingId;
      }

      id = R.id.videoFrame2;
      FrameLayout videoFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame2 == null) {
        break missingId;
      }

      id = R.id.videoFrame3;
      FrameLayout videoFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame3 == null) {
        break missingId;
      }

      id = R.id.videoFrame4;
      FrameLayout videoFrame4 = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame4 == null) {
        break missingId;
      }

      id = R.id.videoFrame5;
      FrameLayout videoFrame5 = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame5 == null) {
        break missingId;
      }

      id = R.id.videoFrame6;
      FrameLayout videoFrame6 = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame6 == null) {
        break missingId;
      }

      // Example: if videoFrame4 and videoView2 are both absent, the frame lookups come first, so
      // id holds R.id.videoFrame4 when the block is left and that name is reported.
      id = R.id.videoView1;
      VideoView videoView1 = ViewBindings.findChildViewById(rootView, id);
      if (videoView1 == null) {
        break missingId;
      }

      id = R.id.videoView2;
      VideoView videoView2 = ViewBindings.findChildViewById(rootView, id);
      if (videoView2 == null) {
        break missingId;
      }

      id = R.id.videoView3;
      VideoView videoView3 = ViewBindings.findChildViewById(rootView, id);
      if (videoView3 == null) {
        break missingId;
      }

      id = R.id.videoView4;
      VideoView videoView4 = ViewBindings.findChildViewById(rootView, id);
      if (videoView4 == null) {
        break missingId;
      }

      id = R.id.videoView5;
      VideoView videoView5 = ViewBindings.findChildViewById(rootView, id);
      if (videoView5 == null) {
        break missingId;
      }

      id = R.id.videoView6;
      VideoView videoView6 = ViewBindings.findChildViewById(rootView, id);
      if (videoView6 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
      // eighteen lookups have succeeded.
      return new MultiscreenPlayerBinding((ConstraintLayout) rootView, imgThumb1, imgThumb2,
          imgThumb3, imgThumb4, imgThumb5, imgThumb6, videoFrame1, videoFrame2, videoFrame3,
          videoFrame4, videoFrame5, videoFrame6, videoView1, videoView2, videoView3, videoView4,
          videoView5, videoView6);
    }
    // getResourceName turns the int id into its package-qualified resource name, so the message
    // names the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
