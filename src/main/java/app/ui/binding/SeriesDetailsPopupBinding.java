/*
 * Wraps the series_details_popup layout, exposing its FrameLayout root and a data RecyclerView.
 * inflate inflates the layout detached, optionally attaches it, and delegates to bind. bind
 * performs one lookup and either builds the binding or throws a NullPointerException naming the
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;

public final class SeriesDetailsPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final FrameLayout root;

  private SeriesDetailsPopupBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView dataList, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.dataList = dataList;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesDetailsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.series_details_popup, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesDetailsPopupBinding bind(@NonNull View rootView) {
    // Holds the id of the only lookup, rvData, so the error path after the block can name it.
    int id;
    missingId: {
      id = R.id.rvData;
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing rvData is reported before a wrong root type.
      // root and rootView are the same object.
      FrameLayout root = (FrameLayout) rootView;
      return new SeriesDetailsPopupBinding((FrameLayout) rootView, dataList, root);
    }
    // Only the break reaches here, so id is always rvData at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
