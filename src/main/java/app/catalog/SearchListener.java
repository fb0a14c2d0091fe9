/*
 * Reacts to text typed in the catalog's search dialog and fills the dialog with name suggestions
 * for the fragment's current media type.
 */
package app.catalog;

import java.util.ArrayList;
import java.util.List;

import app.catalog2.ContentRepository;
import app.core.StreamType;
import app.dialogs.SearchDialog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class SearchListener extends Lambda implements Function1 {
    final SearchDialog searchDialog;

    final CatalogFragment fragment;

    SearchListener(SearchDialog searchDialog, CatalogFragment fragment) {
        super(1);
        this.searchDialog = searchDialog;
        this.fragment = fragment;
    }

    /**
     * Needs at least three characters. For "ab" the header and suggestions are cleared; for "abc"
     * the header is set and the search runs on movie names when the type is MOVIE, or on series
     * names for any other type. The type is read on each call, so it follows the fragment's
     * current value.
     */
    public final void onQueryChanged(String it) {
        if (it.length() > 2) {
            searchDialog.clearText("Suggested Titles based on your search " + it);
            List suggestions = CatalogFragment.getMediaType(fragment) == StreamType.MOVIE ? ContentRepository.INSTANCE.searchMovieStreamNames(it, 10L) : ContentRepository.INSTANCE.searchSeriesNames(it, 10L);
            searchDialog.setSuggestions(suggestions);
        } else {
            searchDialog.clearText("");
            searchDialog.setSuggestions(new ArrayList());
        }
    }

    @Override
    public Object invoke(Object str) {
        onQueryChanged((String) str);
        return kotlin.Unit.INSTANCE;
    }
}
