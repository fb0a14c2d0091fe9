/*
 * A general list adapter: the caller supplies view creation and binding as functions and gets
 * click, long-press and focus callbacks, and a focused row is scaled up. submitList hands new
 * lists to the async differ, which compares them with StreamDiffCallback on an executor from the
 * IO dispatcher before rows change. createView builds a ViewBinding for each holder, bindView
 * fills it with the item and its position, and the holder's listeners look up the item at the
 * holder's current position when an event fires. The three event callbacks may be null, and events
 * are then ignored.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.core.StreamDiffCallback;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

public final class FocusAwareAdapter<B extends ViewBinding, T> extends ListAdapter<T, RecyclerView.ViewHolder> {
    /**
     * Called with the holder's binding, the position and the item on every bind; its return value
     * is ignored.
     */
    private final Function3<? super B, ? super Integer, ? super T, ?> bindView;
    /**
     * Called with the parent and view type for each new holder; the binding it returns supplies
     * the row's root view.
     */
    private final Function2<? super ViewGroup, ? super Integer, ? extends B> createView;
    /**
     * These three stay null until set, and each handler checks for null before calling.
     */
    private Function1 onClick;
    private Function1 onLongClick;
    private Function1 onFocus;

    public FocusAwareAdapter(Function2<? super ViewGroup, ? super Integer, ? extends B> create, Function3<? super B, ? super Integer, ? super T, ?> bind) {
        // Diffing runs on a background executor built from Dispatchers.IO, so StreamDiffCallback
        // must work when called off the main thread. The differ still applies results on the main
        // thread.
        super(new AsyncDifferConfig.Builder(new StreamDiffCallback()).setBackgroundThreadExecutor(ExecutorsKt.asExecutor(Dispatchers.getIO())).build());
        Intrinsics.checkNotNullParameter(create, "create");
        Intrinsics.checkNotNullParameter(bind, "bind");
        this.createView = create;
        this.bindView = bind;
    }

    // Lets the view holder's listeners reach the protected getItem.
    public static final Object itemAt(FocusAwareAdapter adapter, int position) {
        return adapter.getItem(position);
    }

    public final void setItems(List<T> items) {
        // The differ ignores a resubmission of the same list instance, so changes must arrive as a
        // new list.
        submitList(items);
    }

    public final Function1 getOnClick() {
        return this.onClick;
    }

    public final Function1 getOnLongClick() {
        return this.onLongClick;
    }

    public final Function1 getOnFocus() {
        return this.onFocus;
    }

    public final void setOnClick(Function1 onClick) {
        this.onClick = onClick;
    }

    public final void setOnLongClick(Function1 onLongClick) {
        this.onLongClick = onLongClick;
    }

    public final void setOnFocus(Function1 onFocus) {
        this.onFocus = onFocus;
    }

    public void bindItem(final FocusAwareViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem reads the differ's current list, which is still the old one while a new list is
        // being diffed.
        Object item = this.getItem(position);
        if (item != null) {
            // The unchecked casts rely on createView having made this binding and on the list
            // holding only T.
            this.bindView.invoke((B) holder.getBinding(), position, (T) item);
        }
    }

    @Override
    public FocusAwareAdapter.FocusAwareViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType goes straight to createView; with no getItemViewType override in this class it
        // is 0.
        return new FocusAwareViewHolder((ViewBinding)this.createView.invoke(parent, viewType));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((FocusAwareAdapter.FocusAwareViewHolder)holder, position);
    }

    public final class FocusAwareViewHolder extends RecyclerView.ViewHolder {
        private final ViewBinding binding;

        public FocusAwareViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            FocusAwareViewHolder holder = this;
            // Listeners are set once per holder, not per bind, so each handler finds the item
            // through the holder's current position rather than a captured item.
            binding.getRoot().setOnFocusChangeListener((view, hasFocus) -> onFocusChanged(holder, FocusAwareAdapter.this, view, hasFocus));
            binding.getRoot().setOnClickListener(view -> onItemClicked(FocusAwareAdapter.this, holder, view));
            binding.getRoot().setOnLongClickListener(view -> onItemLongClicked(FocusAwareAdapter.this, holder, view));
        }

        private static final void onFocusChanged(FocusAwareAdapter.FocusAwareViewHolder this$0, FocusAwareAdapter this$1, View v, boolean hasFocus) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(this$1, "this$1");
            // Nothing happens at position -1, which also avoids calling getItem with -1.
            if (this$0.getBindingAdapterPosition() != -1) {
                Object item = itemAt(this$1, this$0.getBindingAdapterPosition());
                if (item != null) {

                    // The focused item is slightly enlarged
                    if (hasFocus) {
                        // 1.05 enlarges the view by 5 percent about its pivot, by default the
                        // view's centre.
                        v.setScaleX(1.05F);
                        v.setScaleY(1.05F);
                        Function1 onFocus = this$1.getOnFocus();
                        if (onFocus != null) {
                            onFocus.invoke(item);
                        }
                    } else {
                        // Losing focus restores scale 1.0, but only when the item lookup above
                        // succeeded.
                        v.setScaleX(1.0F);
                        v.setScaleY(1.0F);
                    }

                }
            }
        }

        private static final void onItemClicked(FocusAwareAdapter this$0, FocusAwareAdapter.FocusAwareViewHolder this$1, View v) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(this$1, "this$1");
            // As in the focus handler, nothing happens at position -1.
            if (this$1.getBindingAdapterPosition() == -1) {
                return;
            }
            Object item = itemAt(this$0, this$1.getBindingAdapterPosition());
            if (item != null) {

                Function1 onClick = this$0.getOnClick();
                if (onClick != null) {
                    onClick.invoke(item);
                }
            }
        }

        private static final boolean onItemLongClicked(FocusAwareAdapter this$0, FocusAwareAdapter.FocusAwareViewHolder this$1, View v) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(this$1, "this$1");
            // Returning true at position -1 still consumes the press, so no further long-click
            // handling runs.
            if (this$1.getBindingAdapterPosition() == -1) {
                return true;
            }
            Object item = itemAt(this$0, this$1.getBindingAdapterPosition());
            if (item != null) {

                Function1 onLongClick = this$0.getOnLongClick();
                if (onLongClick != null) {
                    onLongClick.invoke(item);
                }
            }

            // The press counts as consumed whether or not an onLongClick callback is set.
            return true;
        }

        /**
         * bindItem casts this back to B, the type createView returned.
         */
        public final ViewBinding getBinding() {
            return this.binding;
        }
    }
}
