/*
 * Shows Realm categories as rows of a vertical list, each row holding its own horizontal
 * RecyclerView of items. The adapter follows its Realm collection automatically. For each row,
 * bind resets the inner list's spacing decoration and layout manager, hands the row model and the
 * inner list to the onBindRow callback to fill, and then sets the header text. Until setOnBindRow
 * is called, a shared no-op callback runs, and it puts nothing into the inner lists.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.SpacingDecoration;
import app.ui.binding.VodRowBinding;

import com.innercircleltq2.ltq.R;
import com.brabetor.core.data.Category;
import com.brabetor.ltq.view.FRecyclerView;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.OrderedRealmCollection;
import io.realm.RealmModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CategoryAdapter extends RealmRecyclerViewAdapter<RealmModel, CategoryAdapter.CategoryViewHolder> {
    /**
     * Receives (row model, inner RecyclerView). The no-op default lets bind call it before any
     * setter has run.
     */
    private Function2 onBindRow = NoOpRowBind.INSTANCE;
    private Function3 onItemClick = NoOpCategoryClick.INSTANCE;

    public CategoryAdapter(OrderedRealmCollection<RealmModel> data) {
        // Passing true turns on Realm auto-updates: the adapter listens to the collection and
        // sends change notifications itself, so callers need not notify after writes.
        super(data, true);
    }

    public final Function2 getOnBindRow() {
        return onBindRow;
    }

    public final void setOnBindRow(Function2 onBindRow) {
        this.onBindRow = onBindRow;
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final VodRowBinding binding;

        public CategoryViewHolder(VodRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A recycled holder keeps the previous row's decorations and layout manager. So bind drops
         * old decorations before adding one, which keeps the spacing from piling up on each
         * rebind.
         */
        public final void bind(RealmModel data) {
            FRecyclerView vodRecycler = binding.rvVod;
            int margin =
                    vodRecycler.getResources().getDimensionPixelSize(R.dimen._3sdp);  // Convert dp to px

            // Remove existing decorations
            int itemDecorationCount = vodRecycler.getItemDecorationCount();
            for (int i = 0; i < itemDecorationCount; i++) {
                vodRecycler.removeItemDecorationAt(i);
            }

            // Add new decoration with the margin; the second argument keeps its default value
            vodRecycler.addItemDecoration(new SpacingDecoration(margin, 0, 2, null));

            // Set layout manager
            vodRecycler.setLayoutManager(new LinearLayoutManager(
                    vodRecycler.getContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
            ));

            FRecyclerView rvVod = binding.rvVod;
            // This runs after the layout manager is set, so the callback gets a list that is ready
            // for an adapter. It is called for every model, including non-Category ones.
            getOnBindRow().invoke(data, rvVod);
            if (data instanceof Category) {
                binding.txtRowHeader.setText(((Category) data).getCategoryName());
            }
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VodRowBinding binding = VodRowBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // Every item must be a Category, or this cast throws. getItem returns null once the Realm
        // data is no longer valid, and the holder then keeps its old content.
        Category category = (Category) getItem(position);
        if (category != null) {
            holder.bind(category);
        }
    }
}
