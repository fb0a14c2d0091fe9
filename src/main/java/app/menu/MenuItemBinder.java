/*
 * Binds one side-menu row for the fragment's adapter: it sets the title text and a transition
 * name, then wires focus and click listeners on the row container. Focus changes go as (binding,
 * menu, focused) triples into the fragment's subject, which debounces them before selection.
 * Clicks store the item's list index under "menu" in the fragment arguments, then call
 * onMenuClicked.
 */
package app.menu;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.innercircleltq2.ltq.R;
import com.brabetor.core.data.Menu;

import app.ui.binding.MenuItemBinding;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MenuItemBinder extends Lambda implements Function3 {
    final SideMenuFragment fragment;
    MenuItemBinder(SideMenuFragment fragment) {
        super(3);
        this.fragment = fragment;
    }
    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Unboxes the adapter's untyped arguments; on click, bindItem works out the index again
        // from the menu id.
        bindItem((MenuItemBinding) p1, ((Number) p2).intValue(), (Menu) p3);
        return Unit.INSTANCE;
    }

    public final void bindItem(MenuItemBinding menuItem, int ignoredPosition, Menu menuModel) {
        Intrinsics.checkNotNullParameter(menuItem, "$this$$receiver");
        Intrinsics.checkNotNullParameter(menuModel, "data");
        menuItem.txtMenuTitle.setText(menuModel.getTitle());
        android.view.View textView = menuItem.container;
        SideMenuFragment fragment = this.fragment;
        // The transition name is "title" plus the menu id, so id 7 gives "title7" and rows with
        // different ids get distinct names.
        ViewCompat.setTransitionName(textView.findViewById(R.id.txtMenuTitle), "title" + menuModel.getId());
        View.OnFocusChangeListener showFocus = (view, hasFocus) -> emitFocusChange(fragment, menuItem, menuModel, view, hasFocus);
        textView.setOnFocusChangeListener(showFocus);
        View.OnClickListener handleClick = (view) -> handleItemClick(fragment, menuModel, menuItem, view);
        textView.setOnClickListener(handleClick);
    }
    private static void emitFocusChange(SideMenuFragment this$0, MenuItemBinding menuItem, Menu menuModel, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "$this_$receiver");
        Intrinsics.checkNotNullParameter(menuModel, "$data");
        SideMenuFragment.getMenuSubject(this$0).onNext(new Triple(menuItem, menuModel, hasFocus));
    }

    private static void handleItemClick(SideMenuFragment this$0, Menu menuModel, MenuItemBinding menuItem, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(menuModel, "$data");
        Intrinsics.checkNotNullParameter(menuItem, "$this_$receiver");

        // Arguments are created on demand so the index stored below survives for setMenus, which
        // reads "menu" to restore the selection.
        if(this$0.getArguments() == null) {
            this$0.setArguments(new Bundle());
        }
        Bundle args = this$0.getArguments();
        if (args != null) {
            args.putInt("menu", SideMenuFragment.getMenuPosition(this$0, menuModel));
        }
        this$0.onMenuClicked(menuModel, menuItem.txtMenuTitle);
    }
}
