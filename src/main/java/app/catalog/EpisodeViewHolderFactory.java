/*
 * Inflates one episode card for the per-season episode adapters of SeriesEpisodesDialog, through
 * one shared instance used as a two-argument function.
 */
package app.catalog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.MovieCardBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class EpisodeViewHolderFactory extends Lambda implements Function2 {
    public static final EpisodeViewHolderFactory INSTANCE = new EpisodeViewHolderFactory();

    EpisodeViewHolderFactory() {
        super(2);
    }

    public final MovieCardBinding create(ViewGroup parent, int i) {
        // Passing false leaves attaching the card to the RecyclerView; the int view type is
        // ignored.
        return MovieCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((ViewGroup) obj, ((Number) obj2).intValue());
    }
}
