/*
 * Callback given to the password dialog opened by the change-PIN button. When invoked, it replaces
 * the screen with a new ParentalCategoryTabsFragment through the side menu, and does nothing if no
 * side menu is attached. The Unit argument is ignored.
 */
package app.category;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.menu.SideMenuFragment;

final class PinChangeCallback extends Lambda<Unit> implements Function1<Unit, Unit> {
    final ParentalLockFragment fragment;

    PinChangeCallback(ParentalLockFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Unit it) {
        SideMenuFragment sideMenu = this.fragment.getSideMenu();
        if (sideMenu != null) {
            sideMenu.showChildFragment(new ParentalCategoryTabsFragment());
        }
        return Unit.INSTANCE;
    }
}
