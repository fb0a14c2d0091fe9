package app.catalog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.MovieCardBinding;

import ka.p_2;

import la.n_2;

/**
 * Inflates an episode card for the per-season horizontal lists; the view type is ignored.
 */
final class EpisodeViewHolderFactory extends n_2 implements p_2 {
    public static final EpisodeViewHolderFactory INSTANCE = new EpisodeViewHolderFactory();

    EpisodeViewHolderFactory() {
        super(2);
    }

    public final MovieCardBinding create(ViewGroup parent, int i) {
        return MovieCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((ViewGroup) obj, ((Number) obj2).intValue());
    }
}
