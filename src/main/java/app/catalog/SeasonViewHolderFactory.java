/*
 * Inflates one season row for the seasons adapter of SeriesEpisodesDialog, through one shared
 * instance used as a two-argument function.
 */
package app.catalog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.SeasonRowBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class SeasonViewHolderFactory extends Lambda implements Function2 {
    public static final SeasonViewHolderFactory INSTANCE = new SeasonViewHolderFactory();

    SeasonViewHolderFactory() {
        super(2);
    }

    public final SeasonRowBinding create(ViewGroup parent, int i) {
        // Passing false leaves attaching the row to the RecyclerView; the int view type is
        // ignored.
        return SeasonRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((ViewGroup) obj, ((Number) obj2).intValue());
    }
}
