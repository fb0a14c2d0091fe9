/*
 * Collects the views of the fragment_tv_guide layout into typed fields: an EPGViewer, an info
 * panel, a logo and six text views. inflate builds the view tree and hands the root to bind. bind
 * looks up all nine children by id in a fixed order. It calls the private constructor only if
 * every lookup succeeds; otherwise it throws naming the first id absent. Because the root is cast
 * to ConstraintLayout and each child to its field type, the layout must match both the ids and the
 * view classes listed here.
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
import com.welbera.epg.EPGViewer;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTvGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id below the root, held separately from rootView.
   */
  @NonNull
  public final ConstraintLayout epgInfo;

  /**
   * Typed as EPGViewer, so the epgViewer entry in the layout must inflate to that class or the
   * cast in bind fails.
   */
  @NonNull
  public final EPGViewer epgViewer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView description;

  /**
   * startTime, time and epgTitle are found under txtEpgStartTime, txtEpgTime and txtEpgTitle.
   * Field names and ids differ, and both must be kept in step when renaming.
   */
  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView epgTitle;

  @NonNull
  public final TextView filter;

  @NonNull
  public final TextView recorded;

  /**
   * Private and called only from bind once all nine views exist. This is what guarantees the
   * NonNull fields.
   */
  private FragmentTvGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout epgInfo, @NonNull EPGViewer epgViewer, @NonNull ImageView logo,
      @NonNull TextView description, @NonNull TextView startTime, @NonNull TextView time,
      @NonNull TextView epgTitle, @NonNull TextView filter, @NonNull TextView recorded) {
    this.rootView = rootView;
    this.epgInfo = epgInfo;
    this.epgViewer = epgViewer;
    this.logo = logo;
    this.description = description;
    this.startTime = startTime;
    this.time = time;
    this.epgTitle = epgTitle;
    this.filter = filter;
    this.recorded = recorded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is requested separately so the inflater returns the inflated root, not the parent,
    // while the parent still provides layout params. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_tv_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvGuideBinding bind(@NonNull View rootView) {
    // id holds the first child view id that could not be found.
    int id;
    // Nine lookups run in field order and stop at the first null. If only txtFilter is absent, the
    // first seven succeed, the break fires with id equal to txtFilter, and txtRecorded is never
    // searched.
    missingId: {
      id = R.id.epgInfo;
      ConstraintLayout epgInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (epgInfo == null) {
        break missingId;
      }

      id = R.id.epgViewer;
      EPGViewer epgViewer = (EPGViewer) ViewBindings.findChildViewById(rootView, id);
      if (epgViewer == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.txtEpgStartTime;
      TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.txtEpgTime;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.txtEpgTitle;
      TextView epgTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (epgTitle == null) {
        break missingId;
      }

      id = R.id.txtFilter;
      TextView filter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.txtRecorded;
      TextView recorded = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recorded == null) {
        break missingId;
      }

      // Reached only when all nine lookups found views. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new FragmentTvGuideBinding((ConstraintLayout) rootView, epgInfo, epgViewer, logo,
          description, startTime, time, epgTitle, filter, recorded);
    }
    // getResourceName maps the failing id to its package:type/entry name, so the message
    // identifies which layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
