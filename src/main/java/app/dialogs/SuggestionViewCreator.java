/*
 * Inflates one suggestion row for SearchDialog's list as a Function2 taking the parent view and a
 * view type. The type is ignored, so all rows share one layout.
 */
package app.dialogs;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.SuggestionItemBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SuggestionViewCreator extends Lambda implements Function2 {
    public static final SuggestionViewCreator INSTANCE = new SuggestionViewCreator();

    SuggestionViewCreator() {
        // Declares an arity of two for the Kotlin Lambda base class, matching the two arguments
        // invoke unpacks.
        super(2);
    }

    public final SuggestionItemBinding create(ViewGroup parent, int i) {
        return SuggestionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((ViewGroup) obj, ((Number) obj2).intValue());
    }
}
