/*
 * Binds the subtitle track list dialog layout, a FrameLayout root with a RecyclerView of tracks
 * and a title text. inflate builds subtitle_track_list_dialog and hands it to bind. bind finds
 * both children beneath the root in order and throws naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.innercircleltq2.ltq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubtitleTrackListDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A plain RecyclerView here, unlike the FRecyclerView used by the sports and settings bindings.
   */
  @NonNull
  public final RecyclerView recyclerSubtitleTracks;

  @NonNull
  public final TextView txtTitle;

  private SubtitleTrackListDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerSubtitleTracks, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.recyclerSubtitleTracks = recyclerSubtitleTracks;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleTrackListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent, if any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.subtitle_track_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleTrackListDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // If recyclerSubtitleTracks is present and txtTitle is absent, id ends as R.id.txtTitle and
    // the message reports it.
    missingId: {
      id = R.id.recyclerSubtitleTracks;
      RecyclerView recyclerSubtitleTracks = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubtitleTracks == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, after both lookups.
      return new SubtitleTrackListDialogBinding((FrameLayout) rootView, recyclerSubtitleTracks,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
