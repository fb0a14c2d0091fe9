/*
 * Shows Epg entries from a Realm collection as catch-up cards in a RecyclerView, with the owning
 * screen plugging in behaviour through four replaceable callbacks. onCreateViewHolder inflates a
 * CatchupItemBinding, and onBindViewHolder hands the Epg at that position to EpgViewHolder.bind.
 * bind sets the title itself but leaves subtitle and time to the callbacks, and routes taps and
 * long presses back to the adapter's callbacks. Each callback starts as a do-nothing default, so
 * the adapter works before any setter is called.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CatchupItemBinding;

import com.brabetor.core.data.Epg;

import io.realm.OrderedRealmCollection;
import io.realm.RealmModel;
import io.realm.RealmRecyclerViewAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EpgAdapter extends RealmRecyclerViewAdapter {
    /**
     * Callbacks are read through their getters at bind or click time. A setter called later
     * therefore affects rows bound after it, and clicks on rows already shown.
     */
    private Function1 onSelect = DefaultEpgSelect.INSTANCE;
    private Function2 onLongClick = DefaultEpgLongClick.INSTANCE;
    private Function1 onSubtitleBind = DefaultEpgSubtitleBind.INSTANCE;
    private Function2 onTimeBind = DefaultEpgTimeBind.INSTANCE;

    public EpgAdapter(OrderedRealmCollection data) {
        // The true flag asks the Realm adapter to refresh rows on its own when the collection
        // changes.
        super(data, true);
        Intrinsics.checkNotNullParameter(data, "data");
    }

    public final Function1 getOnSelect() {
        return this.onSelect;
    }

    public final Function2 getOnLongClick() {
        return onLongClick;
    }

    public final Function1 getOnSubtitleBind() {
        return onSubtitleBind;
    }

    public final Function2 getOnTimeBind() {
        return onTimeBind;
    }

    public void bindEpg(final EpgAdapter.EpgViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem may return null; the row is then not rebound, so a recycled view keeps its older
        // content.
        Epg epg = (Epg)this.getItem(position);
        if (epg != null) {
            holder.bind(epg);
        }
    }

    @Override
    public EpgAdapter.EpgViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the item view itself; the parent is
        // still passed so the layout parameters come from it.
        CatchupItemBinding binding = CatchupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026      false\n            )");
        return new EpgViewHolder(binding);
    }

    public final void setOnSelect(Function1 onSelect) {
        Intrinsics.checkNotNullParameter(onSelect, "<set-?>");
        this.onSelect = onSelect;
    }

    public final void setOnLongClick(Function2 onLongClick) {
        Intrinsics.checkNotNullParameter(onLongClick, "<set-?>");
        this.onLongClick = onLongClick;
    }

    public final void setOnSubtitleBind(Function1 onSubtitleBind) {
        Intrinsics.checkNotNullParameter(onSubtitleBind, "<set-?>");
        this.onSubtitleBind = onSubtitleBind;
    }

    public final void setOnTimeBind(Function2 onTimeBind) {
        Intrinsics.checkNotNullParameter(onTimeBind, "<set-?>");
        this.onTimeBind = onTimeBind;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder here comes from onCreateViewHolder, so the cast holds.
        this.bindEpg((EpgAdapter.EpgViewHolder)holder, position);
    }

    public final class EpgViewHolder extends RecyclerView.ViewHolder {
        private final CatchupItemBinding binding;

        public EpgViewHolder(CatchupItemBinding binding) {
            // The binding's root becomes itemView, so the holder's views are the ones this binding
            // owns.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Reads onSelect when the card is clicked, not when it was bound, so the latest callback
         * set on the adapter receives the item.
         */
        private static final void onItemClicked(EpgAdapter this$0, RealmModel $data, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");
            this$0.getOnSelect().invoke($data);
        }

        /**
         * The long-click callback's Boolean becomes the listener's result. True consumes the
         * press, while false lets the view's usual handling run; the default callback returns
         * false.
         */
        private static final boolean onItemLongClicked(EpgAdapter this$0, RealmModel $data, CatchupItemBinding $this_apply, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");
            Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
            Function2 onLongClick = this$0.getOnLongClick();
            // The callback receives the whole card layout, which is also the view the long-click
            // listener is set on.
            LinearLayout container = $this_apply.itemCatchupCard;
            Intrinsics.checkNotNullExpressionValue(container, "catchupItem");
            return (Boolean)onLongClick.invoke($data, container);
        }

        public final void bind(final RealmModel data) {
            Intrinsics.checkNotNullParameter(data, "data");
            final CatchupItemBinding binding = this.binding;
            final EpgAdapter adapter = EpgAdapter.this;
            // Anything other than an Epg is skipped and keeps the text and listeners of whatever
            // row this view showed before.
            if (data instanceof Epg) {
                binding.txtTitle.setText(((Epg)data).getTitle());
                // Unlike the time callback, the subtitle callback receives only the view, not the
                // Epg.
                Function1 onSubtitleBind = adapter.getOnSubtitleBind();
                TextView subtitleView = binding.txtSubtitle;
                Intrinsics.checkNotNullExpressionValue(subtitleView, "txtSubtitle");
                onSubtitleBind.invoke(subtitleView);
                Function2 onTimeBind = adapter.getOnTimeBind();
                TextView timeView = binding.txtTime;
                Intrinsics.checkNotNullExpressionValue(timeView, "txtTime");
                onTimeBind.invoke(data, timeView);
                LinearLayout container = binding.itemCatchupCard;
                // Listeners are replaced on every bind, so a click on a recycled view reports the
                // Epg it now shows.
                container.setOnClickListener(view -> onItemClicked(adapter, data, view));
                container.setOnLongClickListener(view -> onItemLongClicked(adapter, data, binding, view));
            }

        }
    }
}
