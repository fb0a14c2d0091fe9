/*
 * Binds the track_item layout, whose FrameLayout root is exposed both as getRoot and as the
 * container field, plus one title text view. inflate builds the view and calls bind. bind casts
 * the root, then looks up txtTitle and throws naming it if absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.innercircleltq2.ltq.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrackItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through container and through getRoot
   * affect one view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  /**
   * Private, reached from bind only after the title lookup succeeded.
   */
  private TrackItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that bind receives the inflated root. True with a null parent
    // is not supported.
    View root = inflater.inflate(R.layout.track_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackItemBinding bind(@NonNull View rootView) {
    // The root view itself doubles as the container.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    // The root cast above runs before this lookup, so a non-FrameLayout root fails with a cast
    // error even if txtTitle is present.
    missingId: {
      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The title field is filled from the view under txtTitle.
      return new TrackItemBinding((FrameLayout) rootView, container, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
