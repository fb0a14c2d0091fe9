/*
 * Shows Realm favorites as logo tiles that grow to 1.05 on focus and report clicks. The adapter
 * follows its collection automatically. Each bind rewires the focus and click listeners for the
 * holder's current favorite and loads its icon with Glide. Clicks go through onClick, a no-op
 * until setOnClick replaces it.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.UiUtilsKt;
import app.ui.binding.FavoriteItemBinding;

import com.bumptech.glide.Glide;
import com.brabetor.core.data.Favorite;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.OrderedRealmCollection;

import kotlin.jvm.functions.Function1;

public final class FavoritesAdapter extends RealmRecyclerViewAdapter<Favorite, FavoritesAdapter.FavoriteViewHolder> {
    /**
     * The click listener reads this at click time, so replacing it after tiles are bound still
     * takes effect.
     */
    private Function1 onClick = NoOpFavoriteClick.INSTANCE;
    private Function1 onSelect = NoOpFavoriteSelect.INSTANCE;

    public FavoritesAdapter(OrderedRealmCollection<Favorite> data) {
        super(data, true);
    }

    public final Function1 getOnClick() {
        return onClick;
    }

    public final void setOnClick(Function1 onClick) {
        this.onClick = onClick;
    }

    public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        private final FavoriteItemBinding binding;

        public FavoriteViewHolder(FavoriteItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(Favorite data) {
            View container = binding.root;
            container.setOnFocusChangeListener((v, hasFocus) ->
                    UiUtilsKt.getScaleAction().invoke(v, hasFocus, 1.05F));
            // The lambda captures this bind's favorite. Rebinding a recycled holder replaces the
            // listener, so a click always reports the favorite the tile currently shows.
            container.setOnClickListener(v -> getOnClick().invoke(data));
            ImageView logo = binding.logo;
            // Glide ties the request to the view, so a load started on rebind replaces any pending
            // load for the previous favorite.
            Glide.with(logo).load(data.getIcon()).into(logo);
        }
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FavoriteItemBinding binding = FavoriteItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new FavoriteViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        // getItem gives null once the Realm data is invalid, and the tile then keeps its old
        // content.
        Favorite favorite = (Favorite) getItem(position);
        if (favorite != null) {
            holder.bind(favorite);
        }
    }
}
