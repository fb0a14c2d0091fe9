/*
 * Exposes the fourteen views of the vod_controller layout, including the ConstraintLayout root, as
 * typed fields. There are five image buttons, a controls layout, a progress bar, a seek bar and
 * five text views. inflate builds the tree and passes its root to bind. bind looks up the thirteen
 * children in field order and calls the private constructor only when all are found; the first
 * missing one ends the search and is named in the thrown exception. Every instance therefore holds
 * non-null views from one inflation, and the layout must keep both these ids and these view types.
 */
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

public final class VodControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five button fields are ImageViews rather than Buttons. Layout entries under btnAspect,
   * btnFForward, btnFRewind, btnPlay and btnSubtitles must inflate to ImageView or a subclass.
   */
  @NonNull
  public final ImageView aspectButton;

  @NonNull
  public final ImageView fastForwardButton;

  @NonNull
  public final ImageView rewindButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView subtitlesButton;

  /**
   * A ConstraintLayout found under layoutControls below the root. It is held as its own field,
   * apart from rootView.
   */
  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final ProgressBar loader;

  /**
   * Typed as AppCompatSeekBar and found under the lowercase id seekbar, so the field name and the
   * id differ in case.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView subtitles;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalTime;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all thirteen
   * lookups return views.
   */
  private VodControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aspectButton, @NonNull ImageView fastForwardButton,
      @NonNull ImageView rewindButton, @NonNull ImageView playButton,
      @NonNull ImageView subtitlesButton, @NonNull ConstraintLayout controlsLayout,
      @NonNull ProgressBar loader, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextView currentTime, @NonNull TextView info, @NonNull TextView subtitles,
      @NonNull TextView title, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.aspectButton = aspectButton;
    this.fastForwardButton = fastForwardButton;
    this.rewindButton = rewindButton;
    this.playButton = playButton;
    this.subtitlesButton = subtitlesButton;
    this.controlsLayout = controlsLayout;
    this.loader = loader;
    this.seekBar = seekBar;
    this.currentTime = currentTime;
    this.info = info;
    this.subtitles = subtitles;
    this.title = title;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so the inflater returns the inflated root and bind receives
    // it. The parent still supplies layout params. attachToParent true needs a non-null parent.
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
    // Thirteen lookups run from btnAspect to txtTotalTime. Say the layout lacks loader: the first
    // six succeed, the break fires with id equal to loader, and the remaining six ids are never
    // searched, so only loader is reported even if later ones are also missing.
    missingId: {
      id = R.id.btnAspect;
      ImageView aspectButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (aspectButton == null) {
        break missingId;
      }

      id = R.id.btnFForward;
      ImageView fastForwardButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fastForwardButton == null) {
        break missingId;
      }

      id = R.id.btnFRewind;
      ImageView rewindButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView playButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.btnSubtitles;
      ImageView subtitlesButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subtitlesButton == null) {
        break missingId;
      }

      id = R.id.layoutControls;
      ConstraintLayout controlsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.txtCurrentTime;
      TextView currentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView info = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.txtSubtitles;
      TextView subtitles = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitles == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtTotalTime;
      TextView totalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The casts assume each id sits on a view of the
      // declared type and that the root is a ConstraintLayout.
      return new VodControllerBinding((ConstraintLayout) rootView, aspectButton, fastForwardButton,
          rewindButton, playButton, subtitlesButton, controlsLayout, loader, seekBar, currentTime,
          info, subtitles, title, totalTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message point at one layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
