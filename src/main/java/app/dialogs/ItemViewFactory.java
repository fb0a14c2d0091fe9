/*
 * Creates the view binding for one subtitle track row. The single shared INSTANCE serves as the
 * adapter's view factory, and the boxed invoke unwraps the view type before delegating.
 */
package app.dialogs;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.FileItemBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ItemViewFactory extends Lambda implements Function2 {
    public static final ItemViewFactory INSTANCE = new ItemViewFactory();

    ItemViewFactory() {
        super(2);
    }

    public final FileItemBinding invoke(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToParent set to false because the RecyclerView attaches item views
        // itself. The view type does not change the layout.
        return FileItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
    }

    @Override
    public Object invoke(Object parent, Object viewType) {
        return invoke((ViewGroup) parent, ((Number) viewType).intValue());
    }
}
