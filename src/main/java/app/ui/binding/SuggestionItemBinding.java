/*
 * Binds one suggestion entry: a FrameLayout root, also exposed as the container field, and a title
 * text found by id. inflate builds suggestion_item, and bind checks the one child, throwing with
 * its resource name if it is missing.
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

public final class SuggestionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView txtTitle;

  private SuggestionItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.container = container;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionItemBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root of another type fails with ClassCastException before the
    // missing-title check; container and getRoot then return the same object.
    FrameLayout container = (FrameLayout) rootView;

    TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitle);
    if (txtTitle == null) {
      // Only one id can be missing, so it is named directly instead of through a tracked id.
      String missingId = rootView.getResources().getResourceName(R.id.txtTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SuggestionItemBinding((FrameLayout) rootView, container, txtTitle);
  }
}
