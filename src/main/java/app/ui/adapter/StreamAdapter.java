/*
 * Lists Stream rows from a Realm collection as channel items whose title, icon and tap behaviour
 * come from callbacks the caller sets. onCreateViewHolder inflates a ChannelItemBinding, and
 * onBindViewHolder fetches the Stream at the position. StreamViewHolder.bind calls the title and
 * icon callbacks with that Stream and its views, then wires a click to onSelect. The adapter
 * writes nothing to the views itself, so with the default callbacks rows show only what the layout
 * inflates with.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ChannelItemBinding;

import com.brabetor.core.data.Stream;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.OrderedRealmCollection;
import io.realm.RealmModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StreamAdapter extends RealmRecyclerViewAdapter {
    /**
     * Callbacks are read through their getters at bind or click time, so setters called later
     * apply to later binds and to clicks on existing rows.
     */
    private Function1 onSelect = DefaultStreamSelect.INSTANCE;
    private Function2 onTitleBind = DefaultStreamTitleBind.INSTANCE;
    private Function2 onIconBind = DefaultStreamIconBind.INSTANCE;
    private Function1 onStreamFocus = DefaultStreamFocus.INSTANCE;
    private Function1 onStreamDismiss = DefaultStreamDismiss.INSTANCE;

    public StreamAdapter(OrderedRealmCollection data) {
        // The true flag asks the Realm adapter to refresh rows on its own when the collection
        // changes.
        super(data, true);
        Intrinsics.checkNotNullParameter(data, "data");
    }

    public final Function1 getOnSelect() {
        return this.onSelect;
    }

    public final Function2 getOnIconBind() {
        return onIconBind;
    }

    public final Function2 getOnTitleBind() {
        return onTitleBind;
    }

    public void bindStream(final StreamAdapter.StreamViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast assumes the collection holds only Streams; a null item skips the row.
        Stream stream = (Stream)this.getItem(position);
        if (stream != null) {
            holder.bind(stream);
        }
    }

    @Override
    public StreamAdapter.StreamViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the item view itself.
        ChannelItemBinding binding = ChannelItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026      false\n            )");
        return new StreamViewHolder(binding);
    }

    public final void setOnSelect(Function1 onSelect) {
        Intrinsics.checkNotNullParameter(onSelect, "<set-?>");
        this.onSelect = onSelect;
    }

    public final void setOnIconBind(Function2 onIconBind) {
        Intrinsics.checkNotNullParameter(onIconBind, "<set-?>");
        this.onIconBind = onIconBind;
    }

    public final void setOnTitleBind(Function2 onTitleBind) {
        Intrinsics.checkNotNullParameter(onTitleBind, "<set-?>");
        this.onTitleBind = onTitleBind;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders here come only from onCreateViewHolder, so the cast holds.
        this.bindStream((StreamAdapter.StreamViewHolder)holder, position);
    }

    public final class StreamViewHolder extends RecyclerView.ViewHolder {
        private final ChannelItemBinding binding;

        public StreamViewHolder(ChannelItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Reads onSelect at click time, so the latest callback set on the adapter gets the item.
         */
        private static final void onItemClicked(StreamAdapter this$0, RealmModel $data, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");
            this$0.getOnSelect().invoke($data);
        }

        public final void bind(final RealmModel data) {
            Intrinsics.checkNotNullParameter(data, "data");
            final ChannelItemBinding binding = this.binding;
            final StreamAdapter adapter = StreamAdapter.this;
            // Non-Stream items are left unbound, keeping the previous row's contents and listener.
            if (data instanceof Stream) {
                // The title is bound before the icon, and both callbacks receive the same Stream.
                Function2 callback = adapter.getOnTitleBind();
                TextView titleView = binding.txtTitle;
                Intrinsics.checkNotNullExpressionValue(titleView, "txtTitle");
                callback.invoke(data, titleView);
                callback = adapter.getOnIconBind();
                ImageView iconView = binding.imgIcon;
                Intrinsics.checkNotNullExpressionValue(iconView, "imgIcon");
                callback.invoke(data, iconView);
                // A fresh listener per bind replaces the one from the row this view showed before.
                binding.getRoot().setOnClickListener(view -> onItemClicked(adapter, data, view));
            }

        }
    }
}
