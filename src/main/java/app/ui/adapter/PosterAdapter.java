/*
 * Shows Stream and Series entries from a Realm collection as poster cards. Each image is loaded
 * with Glide and tagged with a transition name for shared-element transitions. onCreateViewHolder
 * inflates a RelatedCardBinding, onBindViewHolder passes the item at the position to
 * PosterViewHolder.bind, and a tap on the card hands the item and its poster view to the
 * onPosterClick callback. That callback starts as a do-nothing default until setOnPosterClick
 * replaces it.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RelatedCardBinding;

import com.bumptech.glide.Glide;
import com.innercircleltq2.ltq.R;
import com.brabetor.core.data.Series;
import com.brabetor.core.data.Stream;

import com.bumptech.glide.request.RequestOptions;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.OrderedRealmCollection;
import io.realm.RealmModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PosterAdapter extends RealmRecyclerViewAdapter {
    /**
     * Read through its getter when a card is clicked, so a replacement also applies to rows
     * already on screen.
     */
    private Function2 onPosterClick = DefaultPosterClick.INSTANCE;
    private Function1 onPosterSelect = DefaultPosterSelect.INSTANCE;
    private Function1 onPosterDismiss = DefaultPosterDismiss.INSTANCE;

    public PosterAdapter(OrderedRealmCollection data) {
        // The true flag asks the Realm adapter to refresh rows itself when the collection changes.
        super(data, true);
        Intrinsics.checkNotNullParameter(data, "data");
    }

    public final Function2 getOnPosterClick() {
        return this.onPosterClick;
    }

    public void bindPoster(final PosterAdapter.PosterViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item leaves the holder as it was last bound.
        RealmModel data = (RealmModel)this.getItem(position);
        if (data != null) {
            holder.bind(data);
        }
    }

    @Override
    public PosterAdapter.PosterViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView attaches the item view itself.
        RelatedCardBinding binding = RelatedCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026      false\n            )");
        return new PosterViewHolder(binding);
    }

    public final void setOnPosterClick(Function2 onPosterClick) {
        Intrinsics.checkNotNullParameter(onPosterClick, "<set-?>");
        this.onPosterClick = onPosterClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders here come only from onCreateViewHolder, so the cast holds.
        this.bindPoster((PosterAdapter.PosterViewHolder)holder, position);
    }

    public final class PosterViewHolder extends RecyclerView.ViewHolder {
        private final RelatedCardBinding binding;

        public PosterViewHolder(RelatedCardBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        private static final void onPosterClicked(PosterAdapter this$0, RealmModel $data, RelatedCardBinding $this_apply, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");
            Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
            // Passing imgPoster alongside the item gives the callback the view that carries the
            // transition name set in bind.
            Function2 onClick = this$0.getOnPosterClick();
            ImageView poster = $this_apply.imgPoster;
            Intrinsics.checkNotNullExpressionValue(poster, "imgPoster");
            onClick.invoke($data, poster);
        }

        public final void bind(final RealmModel data) {
            Intrinsics.checkNotNullParameter(data, "data");
            final RelatedCardBinding binding = this.binding;
            final PosterAdapter adapter = PosterAdapter.this;
            // The click listener is set before the type checks, so an item that is neither Stream
            // nor Series still reports clicks, though its poster is not reloaded.
            binding.getRoot().setOnClickListener(view -> onPosterClicked(adapter, data, binding, view));
            if (data instanceof Stream) {
                // The poster drawable is both the placeholder while loading and the image shown on
                // error. into() cancels any earlier load into this recycled view, so an older
                // image cannot land on the new row.
                Glide.with(binding.imgPoster).load(((Stream)data).getStreamIcon()).apply(RequestOptions.errorOf(R.drawable.poster).placeholder(R.drawable.poster)).into(binding.imgPoster);
                // The name joins a fixed prefix with the id, so stream id 42 gives poster42;
                // Series rows use their series id the same way.
                ViewCompat.setTransitionName(binding.imgPoster, "poster" + ((Stream)data).getStreamId());
            } else if (data instanceof Series) {
                Glide.with(binding.imgPoster).load(((Series)data).getCover()).apply(RequestOptions.errorOf(R.drawable.poster).placeholder(R.drawable.poster)).into(binding.imgPoster);
                ViewCompat.setTransitionName(binding.imgPoster, "poster" + ((Series)data).getSeriesId());
            }
        }
    }
}
