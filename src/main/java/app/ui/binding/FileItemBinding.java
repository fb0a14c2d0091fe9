/*
 * Holds the views of a file_item row: a FrameLayout root and a title TextView. inflate creates the
 * view without attaching it, optionally adds it to parent, and then delegates to bind. bind finds
 * the one child by id and builds the holder. If that child is absent, bind throws a
 * NullPointerException naming the resource instead of returning a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;

public final class FileItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView title;

  private FileItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_item, parent, false);
    if (attachToParent) {
      // The caller must supply a non-null parent when attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // rootView must be a FrameLayout, or this cast throws before any lookup runs. root and
      // rootView end up as the same object.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.txtTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FileItemBinding((FrameLayout) rootView, root, title);
    }
    // Only the break reaches this point, so id names the txtTitle lookup that failed. The message
    // then reads like "Missing required view with ID: <package>:id/txtTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
