/*
 * Binds the fragment_theme_selector layout, with a LinearLayout root, to two typed fields: an
 * FRecyclerView and a title text view. inflate builds the tree and calls bind. bind looks up both
 * children by id and returns an instance only when both exist; otherwise it throws naming the one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.innercircleltq2.ltq.R;
import com.brabetor.ltq.view.FRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentThemeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id rvThemes, so the field name and the layout id differ.
   */
  @NonNull
  public final FRecyclerView themeRecyclerView;

  @NonNull
  public final TextView title;

  private FragmentThemeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull FRecyclerView themeRecyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.themeRecyclerView = themeRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind always receives the inflated root. The parent,
    // if any, still sets the layout params. True with a null parent is not supported.
    View root = inflater.inflate(R.layout.fragment_theme_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeSelectorBinding bind(@NonNull View rootView) {
    // id holds the first child view id that could not be found.
    int id;
    // With only two lookups, a break on the first means title is never searched, and the error
    // names rvThemes.
    missingId: {
      id = R.id.rvThemes;
      FRecyclerView themeRecyclerView = (FRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (themeRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout's top element to be a LinearLayout, the type getRoot returns.
      return new FragmentThemeSelectorBinding((LinearLayout) rootView, themeRecyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
