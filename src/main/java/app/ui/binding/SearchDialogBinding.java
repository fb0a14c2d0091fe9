/*
 * Binds the search_dialog layout: a text input, a suggestion RecyclerView and a header TextView
 * under a ConstraintLayout root. inflate inflates the layout detached, adds it to parent if asked,
 * and calls bind. bind finds the three children in order and stops at the first absent one with an
 * error naming its id. The private constructor then fills the final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.innercircleltq2.ltq.R;

public final class SearchDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatEditText, so the view with id etSearch must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final RecyclerView suggestionList;

  @NonNull
  public final TextView header;

  private SearchDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText searchInput, @NonNull RecyclerView suggestionList,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.suggestionList = suggestionList;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The sequence etSearch, rvSuggestions, txtHeader decides which id the error names. For
      // example, if both rvSuggestions and txtHeader are absent, rvSuggestions is reported.
      id = R.id.etSearch;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.rvSuggestions;
      RecyclerView suggestionList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionList == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three views are found.
      return new SearchDialogBinding((ConstraintLayout) rootView, searchInput, suggestionList,
          header);
    }
    // Reached only through break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
