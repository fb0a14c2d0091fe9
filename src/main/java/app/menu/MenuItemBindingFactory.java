/*
 * Creates the binding for each side-menu row by inflating MenuItemBinding with the parent's
 * context. A single stateless INSTANCE serves the adapter, and the view-type argument plays no
 * part.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.MenuItemBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MenuItemBindingFactory extends Lambda implements Function2 {
    public static final MenuItemBindingFactory INSTANCE = new MenuItemBindingFactory();

    MenuItemBindingFactory() {
        super(2);
    }
    @Override
    public Object invoke(Object p1, Object p2) {
        return createViewHolder((ViewGroup) p1, ((Number) p2).intValue());
    }
    public final MenuItemBinding createViewHolder(ViewGroup parent, int ignoredViewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row itself; the parent is
        // still passed so its layout params are applied.
        return MenuItemBinding.inflate(inflater, parent, false);
    }
}
