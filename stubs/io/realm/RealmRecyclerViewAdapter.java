// Stand-in for io.realm:android-adapters' io.realm.RealmRecyclerViewAdapter (not served): a RecyclerView adapter over a
// Realm collection that redraws when the collection changes.
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {
    private final boolean autoUpdate;
    private OrderedRealmCollection<T> adapterData;
    private final RealmChangeListener listener = c -> notifyDataSetChanged();

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.adapterData = data;
        this.autoUpdate = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (autoUpdate) listen(adapterData, true);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (autoUpdate) listen(adapterData, false);
    }

    @SuppressWarnings("unchecked")
    private void listen(OrderedRealmCollection<T> data, boolean add) {
        // Only RealmResults are watched, and each change redraws the whole list; the library also
        // watches a RealmList and reports the exact ranges that changed.
        if (data instanceof RealmResults) {
            if (add) ((RealmResults) data).addChangeListener(listener);
            else ((RealmResults) data).removeChangeListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return adapterData != null && adapterData.isValid() ? adapterData.size() : 0;
    }

    public T getItem(int index) {
        return adapterData != null && index >= 0 && index < getItemCount() ? adapterData.get(index) : null;
    }

    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    public void updateData(OrderedRealmCollection<T> data) {
        if (autoUpdate) { listen(adapterData, false); listen(data, true); }
        adapterData = data;
        notifyDataSetChanged();
    }
}
