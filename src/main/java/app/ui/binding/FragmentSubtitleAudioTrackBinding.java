/*
 * Binds the subtitle and audio track layout, whose ConstraintLayout root is exposed both by
 * getRoot and by the container field, plus one RecyclerView found by id. bind needs only a single
 * lookup, so it checks the result directly instead of using a labeled block. inflate builds
 * fragment_subtitle_audio_track before calling bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.innercircleltq2.ltq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSubtitleAudioTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerSubtitleTracks;

  private FragmentSubtitleAudioTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView recyclerSubtitleTracks) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerSubtitleTracks = recyclerSubtitleTracks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubtitleAudioTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subtitle_audio_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubtitleAudioTrackBinding bind(@NonNull View rootView) {
    // container is the root itself, not a looked-up child, because findChildViewById searches only
    // below the root and would not return it; if the root is another type, this cast throws
    // ClassCastException before the lookup.
    ConstraintLayout container = (ConstraintLayout) rootView;

    RecyclerView recyclerSubtitleTracks = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerSubtitleTracks);
    if (recyclerSubtitleTracks == null) {
      String missingId = rootView.getResources().getResourceName(R.id.recyclerSubtitleTracks);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentSubtitleAudioTrackBinding((ConstraintLayout) rootView, container,
        recyclerSubtitleTracks);
  }
}
