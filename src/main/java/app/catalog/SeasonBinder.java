/*
 * Binds one season row in SeriesEpisodesDialog: the header shows the season number, and the row's
 * horizontal list gets that season's cached episode adapter from the dialog.
 */
package app.catalog;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.innercircleltq2.ltq.R;
import com.brabetor.ltq.view.FRecyclerView;

import app.core.SpacingDecoration;
import app.ui.binding.SeasonRowBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

final class SeasonBinder extends Lambda implements Function3 {
    final SeriesEpisodesDialog dialog;

    SeasonBinder(SeriesEpisodesDialog dialog) {
        super(3);
        this.dialog = dialog;
    }

    public final void bindSeason(SeasonRowBinding binding, int i, int season) {
        binding.rowHeader.setText("Season " + season);
        FRecyclerView recyclerView = binding.episodeList;
        SeriesEpisodesDialog owner = dialog;
        recyclerView.setRecycledViewPool(recyclerView.getRecycledViewPool());
        int spacing = recyclerView.getResources().getDimensionPixelSize(R.dimen._3sdp);
        int decorationCount = recyclerView.getItemDecorationCount();
        // Removes every existing decoration, always at index 0, before adding one, so a recycled
        // row does not pile up spacing each time it is bound.
        for (int index = 0; index < decorationCount; index++) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new SpacingDecoration(spacing, 0, 2, null));
        // Orientation 0 is horizontal, so episodes scroll sideways inside the vertical list of
        // seasons.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
        // getSeasonAdapterOf creates the adapter on first use, so a row still gets one even if its
        // season has no adapter yet.
        recyclerView.setAdapter(SeriesEpisodesDialog.getSeasonAdapterOf(owner, season));
    }

    @Override
    public Object invoke(Object binding, Object i, Object season) {
        bindSeason((SeasonRowBinding) binding, ((Number) i).intValue(), ((Number) season).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
