/*
 * Holds typed references to the views of the live_controller layout, so callers can reach its
 * buttons, progress bars and text fields without looking them up by id. inflate builds the tree
 * from the layout resource, optionally adds it to a parent, and passes the root to bind. bind
 * resolves each child id in a fixed order and either builds the holder or throws an error naming
 * the first id it could not find. Every field is final and set once in the private constructor, so
 * a holder either has every view or is never created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;

public final class LiveControllerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAspect;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnPlaylist;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ImageView btnSubtitleList;

  @NonNull
  public final ImageView imgIcon;

  /**
   * A ConstraintLayout nested below the root and distinct from it, because bind finds it by id
   * lookup rather than by casting the root.
   */
  @NonNull
  public final ConstraintLayout layoutControls;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ProgressBar pgbProgress;

  @NonNull
  public final TextView txtCPTime;

  @NonNull
  public final TextView txtCurrentProgram;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtNPTime;

  @NonNull
  public final TextView txtNextProgram;

  @NonNull
  public final TextView txtSubtitles;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null. The parameters follow the same order as the lookups in bind.
   */
  private LiveControllerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAspect,
      @NonNull ImageView btnNext, @NonNull ImageView btnPlay, @NonNull ImageView btnPlaylist,
      @NonNull ImageView btnPrevious, @NonNull ImageView btnSubtitleList,
      @NonNull ImageView imgIcon, @NonNull ConstraintLayout layoutControls,
      @NonNull ProgressBar loader, @NonNull ProgressBar pgbProgress, @NonNull TextView txtCPTime,
      @NonNull TextView txtCurrentProgram, @NonNull TextView txtInfo, @NonNull TextView txtNPTime,
      @NonNull TextView txtNextProgram, @NonNull TextView txtSubtitles, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAspect = btnAspect;
    this.btnNext = btnNext;
    this.btnPlay = btnPlay;
    this.btnPlaylist = btnPlaylist;
    this.btnPrevious = btnPrevious;
    this.btnSubtitleList = btnSubtitleList;
    this.imgIcon = imgIcon;
    this.layoutControls = layoutControls;
    this.loader = loader;
    this.pgbProgress = pgbProgress;
    this.txtCPTime = txtCPTime;
    this.txtCurrentProgram = txtCurrentProgram;
    this.txtInfo = txtInfo;
    this.txtNPTime = txtNPTime;
    this.txtNextProgram = txtNextProgram;
    this.txtSubtitles = txtSubtitles;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so the root gets layout params
   * generated by that parent without being attached. When attaching is requested, addView does it
   * here, so attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static LiveControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both ways of building a holder end in bind, so an inflated layout that lacks a required id
    // fails the same way as a view passed to bind directly.
    return bind(root);
  }

  /**
   * Looks up each of the seventeen child ids in turn. The first lookup that returns null breaks
   * out of the labeled block, and id still holds that id. The view passed in must also be a
   * ConstraintLayout for construction to succeed.
   */
  @NonNull
  public static LiveControllerBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAspect;
      // findChildViewById searches only the views below the root and returns null when the root is
      // not a ViewGroup, so an id carried by the root itself would count as missing.
      ImageView btnAspect = ViewBindings.findChildViewById(rootView, id);
      if (btnAspect == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnPlaylist;
      ImageView btnPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaylist == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnSubtitleList;
      ImageView btnSubtitleList = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitleList == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layoutControls;
      ConstraintLayout layoutControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutControls == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.pgbProgress;
      ProgressBar pgbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgbProgress == null) {
        break missingId;
      }

      id = R.id.txtCPTime;
      TextView txtCPTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCPTime == null) {
        break missingId;
      }

      id = R.id.txtCurrentProgram;
      TextView txtCurrentProgram = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentProgram == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtNPTime;
      TextView txtNPTime = ViewBindings.findChildViewById(rootView, id);
      if (txtNPTime == null) {
        break missingId;
      }

      id = R.id.txtNextProgram;
      TextView txtNextProgram = ViewBindings.findChildViewById(rootView, id);
      if (txtNextProgram == null) {
        break missingId;
      }

      id = R.id.txtSubtitles;
      TextView txtSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitles == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new LiveControllerBinding((ConstraintLayout) rootView, btnAspect, btnNext, btnPlay,
          btnPlaylist, btnPrevious, btnSubtitleList, imgIcon, layoutControls, loader, pgbProgress,
          txtCPTime, txtCurrentProgram, txtInfo, txtNPTime, txtNextProgram, txtSubtitles, txtTitle);
    }
    // Example: if btnAspect through btnPlaylist resolve but btnPrevious does not, id still holds
    // R.id.btnPrevious when the block is left, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
