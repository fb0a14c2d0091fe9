/*
 * Binds the vod_row layout: a LinearLayout root holding a row header text and an FRecyclerView
 * list. inflate inflates the layout detached, attaches it on request, then calls bind, which finds
 * both children by id or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;
import com.brabetor.ltq.view.FRecyclerView;

public final class VodRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FRecyclerView rvVod;

  @NonNull
  public final TextView txtRowHeader;

  private VodRowBinding(@NonNull LinearLayout rootView, @NonNull FRecyclerView rvVod,
      @NonNull TextView txtRowHeader) {
    this.rootView = rootView;
    this.rvVod = rvVod;
    this.txtRowHeader = txtRowHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. It must be non-null if attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.vod_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodRowBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds that child's id for the error message.
    int id;
    // rvVod is searched first, so if both children are absent the message names rvVod.
    missingId: {
      id = R.id.rvVod;
      FRecyclerView rvVod = ViewBindings.findChildViewById(rootView, id);
      if (rvVod == null) {
        break missingId;
      }

      id = R.id.txtRowHeader;
      TextView txtRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtRowHeader == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise ClassCastException is thrown.
      return new VodRowBinding((LinearLayout) rootView, rvVod, txtRowHeader);
    }
    // getResourceName returns the full package:type/entry form of the id, which goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
