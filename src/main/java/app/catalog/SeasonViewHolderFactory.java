package app.catalog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.SeasonRowBinding;

import ka.p_2;

import la.n_2;

/**
 * Inflates a season row for the dialog's vertical list; the view type is ignored.
 */
final class SeasonViewHolderFactory extends n_2 implements p_2 {
    public static final SeasonViewHolderFactory INSTANCE = new SeasonViewHolderFactory();

    SeasonViewHolderFactory() {
        super(2);
    }

    public final SeasonRowBinding create(ViewGroup parent, int i) {
        return SeasonRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((ViewGroup) obj, ((Number) obj2).intValue());
    }
}
