/*
 * Holds the views of a season_row layout: an episode list and a header TextView under a
 * LinearLayout root. inflate creates the view detached and passes it to bind. bind finds the two
 * children in order and throws a NullPointerException naming the first missing id. Otherwise it
 * returns a binding whose fields are set once.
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

public final class SeasonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id rvEpisodes must be an FRecyclerView or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final FRecyclerView episodeList;

  @NonNull
  public final TextView rowHeader;

  private SeasonRowBinding(@NonNull LinearLayout rootView, @NonNull FRecyclerView episodeList,
      @NonNull TextView rowHeader) {
    this.rootView = rootView;
    this.episodeList = episodeList;
    this.rowHeader = rowHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeasonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.season_row, parent, false);
    if (attachToParent) {
      // The caller must supply a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeasonRowBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // rvEpisodes is checked first, so a row missing both children reports rvEpisodes.
      id = R.id.rvEpisodes;
      FRecyclerView episodeList = ViewBindings.findChildViewById(rootView, id);
      if (episodeList == null) {
        break missingId;
      }

      id = R.id.txtRowHeader;
      TextView rowHeader = ViewBindings.findChildViewById(rootView, id);
      if (rowHeader == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. The cast runs only after both lookups pass.
      return new SeasonRowBinding((LinearLayout) rootView, episodeList, rowHeader);
    }
    // id is rvEpisodes or txtRowHeader, whichever was assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
