/*
 * Holds the views of the fragment_profile layout: a ConstraintLayout root, a profile list and a
 * title TextView. inflate inflates the layout detached and then calls bind. bind casts the root
 * first and then finds the two children in order. It throws a NullPointerException naming the
 * first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;
import com.brabetor.ltq.view.FRecyclerView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  /**
   * The view with id rv_profiles must be an FRecyclerView or a subclass. Otherwise, assigning the
   * result of the generic lookup throws ClassCastException.
   */
  @NonNull
  public final FRecyclerView profileList;

  @NonNull
  public final TextView title;

  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull FRecyclerView profileList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.root = root;
    this.profileList = profileList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails before a missing child
      // can be reported. root and rootView end up as the same object.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_profiles;
      FRecyclerView profileList = ViewBindings.findChildViewById(rootView, id);
      if (profileList == null) {
        break missingId;
      }

      // This layout uses txt_title, not the txtTitle id used by other bindings. The lookup matches
      // only this exact id.
      id = R.id.txt_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentProfileBinding((ConstraintLayout) rootView, root, profileList, title);
    }
    // id is whichever of rv_profiles or txt_title was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
