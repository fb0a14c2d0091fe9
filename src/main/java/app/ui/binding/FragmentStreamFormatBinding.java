/*
 * Binds the stream format layout, a ConstraintLayout root with a change-format button, a title and
 * two texts, into final fields. inflate builds the tree from fragment_stream_format. bind finds
 * the four children beneath the root in order, returns a binding only when all are present and
 * otherwise throws with the first missing id.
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

import com.innercircleltq2.ltq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentStreamFormatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChangeFormat;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCurrentFormat;

  @NonNull
  public final TextView txtCurrentFormatLabel;

  private FragmentStreamFormatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChangeFormat, @NonNull TextView title,
      @NonNull TextView txtCurrentFormat, @NonNull TextView txtCurrentFormatLabel) {
    this.rootView = rootView;
    this.btnChangeFormat = btnChangeFormat;
    this.title = title;
    this.txtCurrentFormat = txtCurrentFormat;
    this.txtCurrentFormatLabel = txtCurrentFormatLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params; nothing is attached until the explicit
    // addView, which is skipped when the flag is false.
    View root = inflater.inflate(R.layout.fragment_stream_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamFormatBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // If btnChangeFormat and title exist but txtCurrentFormat does not, id is
    // R.id.txtCurrentFormat at the break and txtCurrentFormatLabel is never searched.
    missingId: {
      id = R.id.btnChangeFormat;
      Button btnChangeFormat = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnChangeFormat == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtCurrentFormat;
      TextView txtCurrentFormat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentFormat == null) {
        break missingId;
      }

      id = R.id.txtCurrentFormatLabel;
      TextView txtCurrentFormatLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentFormatLabel == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, after the children are found.
      return new FragmentStreamFormatBinding((ConstraintLayout) rootView, btnChangeFormat, title,
          txtCurrentFormat, txtCurrentFormatLabel);
    }
    // Reached only through a break, since every path that finds all four views returns first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
