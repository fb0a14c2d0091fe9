package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.innercircleltq2.ltq.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the vod_controller layout: five image buttons, a controls group, a loader, a
 * seek bar and five text views.
 */
public final class VodControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAspect;

  @NonNull
  public final ImageView btnFforward;

  @NonNull
  public final ImageView btnFrewind;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView btnSubtitles;

  @NonNull
  public final ConstraintLayout layoutControls;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView txtPosition;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtSubtitles;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTotalTime;

  private VodControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAspect, @NonNull ImageView btnFforward,
      @NonNull ImageView btnFrewind, @NonNull ImageView btnPlayPause,
      @NonNull ImageView btnSubtitles, @NonNull ConstraintLayout layoutControls,
      @NonNull ProgressBar loader, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextView txtPosition, @NonNull TextView txtInfo, @NonNull TextView txtSubtitles,
      @NonNull TextView txtTitle, @NonNull TextView txtTotalTime) {
    this.rootView = rootView;
    this.btnAspect = btnAspect;
    this.btnFforward = btnFforward;
    this.btnFrewind = btnFrewind;
    this.btnPlayPause = btnPlayPause;
    this.btnSubtitles = btnSubtitles;
    this.layoutControls = layoutControls;
    this.loader = loader;
    this.seekBar = seekBar;
    this.txtPosition = txtPosition;
    this.txtInfo = txtInfo;
    this.txtSubtitles = txtSubtitles;
    this.txtTitle = txtTitle;
    this.txtTotalTime = txtTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind always gets the controller root.
    View root = inflater.inflate(R.layout.vod_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodControllerBinding bind(@NonNull View rootView) {
    // id holds the first child view id that could not be found.
    int id;
    // Thirteen lookups run in order; the first missing view ends the block with its id in id.
    missingId: {
      id = R.id.btnAspect;
      ImageView btnAspect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnAspect == null) {
        break missingId;
      }

      id = R.id.btnFForward;
      ImageView btnFforward = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnFforward == null) {
        break missingId;
      }

      // btnFRewind maps to btnFrewind and btnFForward to btnFforward; keep each id with
      // its field.
      id = R.id.btnFRewind;
      ImageView btnFrewind = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnFrewind == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlayPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnSubtitles;
      ImageView btnSubtitles = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitles == null) {
        break missingId;
      }

      id = R.id.layoutControls;
      // layoutControls is looked up like any child, so it must carry the layoutControls id inside
      // the root.
      ConstraintLayout layoutControls = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutControls == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // The view under seekbar must be an AppCompatSeekBar or the cast throws ClassCastException.
      AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.txtCurrentTime;
      TextView txtPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPosition == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtSubtitles;
      TextView txtSubtitles = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitles == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTotalTime;
      TextView txtTotalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTime == null) {
        break missingId;
      }

      // The argument order must follow the constructor exactly, because several neighbouring
      // parameters share a type and a swap would still compile.
      return new VodControllerBinding((ConstraintLayout) rootView, btnAspect, btnFforward,
          btnFrewind, btnPlayPause, btnSubtitles, layoutControls, loader, seekBar, txtPosition,
          txtInfo, txtSubtitles, txtTitle, txtTotalTime);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
