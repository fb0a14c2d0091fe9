/*
 * Exposes the fragment_recording_path layout's change-path button and three TextViews under a
 * ConstraintLayout root. inflate builds the view tree without attaching it, adds it to parent on
 * request, and passes it to bind. bind runs four lookups in order and stops at the first miss by
 * throwing an error that names that id. Once all four are found, bind casts the root and the
 * constructor stores every view in a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;

public final class FragmentRecordingPathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button changePathButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView currentPath;

  @NonNull
  public final TextView currentPathLabel;

  private FragmentRecordingPathBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button changePathButton, @NonNull TextView title, @NonNull TextView currentPath,
      @NonNull TextView currentPathLabel) {
    this.rootView = rootView;
    this.changePathButton = changePathButton;
    this.title = title;
    this.currentPath = currentPath;
    this.currentPathLabel = currentPathLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordingPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recording_path, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordingPathBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The order fixes which id the error reports. If both btnChangePath and txtCurrentPath are
      // absent, only btnChangePath is named.
      id = R.id.btnChangePath;
      Button changePathButton = ViewBindings.findChildViewById(rootView, id);
      if (changePathButton == null) {
        break missingId;
      }

      // The id here is plain title, not txtTitle. A layout that uses txtTitle instead would make
      // this lookup return null.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtCurrentPath;
      TextView currentPath = ViewBindings.findChildViewById(rootView, id);
      if (currentPath == null) {
        break missingId;
      }

      id = R.id.txtCurrentPathLabel;
      TextView currentPathLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentPathLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup passes. A wrong root type
      // therefore throws ClassCastException here, not the missing-id error.
      return new FragmentRecordingPathBinding((ConstraintLayout) rootView, changePathButton, title,
          currentPath, currentPathLabel);
    }
    // Reached only via break. id then holds the single id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
