/*
 * Hosts the settings screen: a side menu of categories whose selection swaps in the matching
 * content fragment. onViewCreated builds the menu list, finds the position of the id passed in the
 * arguments and selects it. That selection leads to onMenuSelected, which shows the fragment for
 * that id. The Companion builds instances carrying that id and also builds the menu list, which
 * MenuListFragment uses too. Of the three header buttons, only the second does anything.
 */
package app.category;

import android.os.Bundle;
import android.view.View;

import com.innercircleltq2.ltq.R;
import com.brabetor.core.data.Menu;
import com.brabetor.ltq.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.menu.BaseContentFragment;
import app.menu.SideMenuFragment;
import app.model.MenuItem2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsHostFragment extends SideMenuFragment {
    public static final Companion Companion = new Companion(null);

    /**
     * The first and third header buttons only check their argument and take no action.
     */
    @Override
    public void onButton1Click(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void onButton2Click(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The back button pops the parent back stack.
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onButton3Click(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Clicks are ignored here; content changes are driven by selection in onMenuSelected.
     */
    @Override
    public void onMenuClicked(Menu menu, View view) {
        Intrinsics.checkNotNullParameter(menu, "menu");
    }

    @Override
    public void onMenuSelected(Menu menu, int position) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Each id from 1 to 12 opens a new fragment instance; any other id reaches no case and
        // shows nothing new.
        switch (menu.getId()) {
            case 1:
                showChildFragment(new NotificationSettingsFragment());
                break;
            case 2:
                showChildFragment(new ParentalLockFragment());
                break;
            case 3:
                showChildFragment(new RecordingPathFragment());
                break;
            case 4:
                showChildFragment(new StreamFormatFragment());
                break;
            case 5:
                showChildFragment(new ClockFormatFragment());
                break;
            case 6:
                showChildFragment(new EpgFilterFragment());
                break;
            case 7:
                showChildFragment(new PlayerSettingsFragment());
                break;
            case 8:
                showChildFragment(new DecoderSettingsFragment());
                break;
            case 9:
                showChildFragment(new ToggleSettingsFragment());
                break;
            case 10:
                showChildFragment(new HomeSettingsFragment());
                break;
            case 11:
                showChildFragment(new ModeSettingsFragment());
                break;
            case 12:
                showChildFragment(new ThemeSettingsFragment());
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setBtn2Icon(R.drawable.ic_arrow_back, true);
        Bundle arguments = this.getArguments();
        // Without arguments the first category is preselected. With arguments but no
        // "selected_menu" key, Bundle.getInt returns 0, which matches no item.
        final int selectedMenuId = arguments != null ? arguments.getInt("selected_menu") : 1;
        setHeaderTitle("SETTINGS");
        HomeActivity activity = getHomeActivity();
        // Here a missing host activity counts as cast enabled, so the Smart Switch row is
        // included.
        List<MenuItem2> menuItems = Companion.getMenuItems(activity != null ? activity.isCastEnabled() : true);
        Iterator iterator = menuItems.iterator();
        int i = 0;
        int position;
        // Linear search for the row with the requested id, giving its index or -1 if none matches.
        // For example, with Smart Switch present the order is 1, 10, 2, 11, 12, 3, and so on, so
        // id 3 gives position 5; without it, id 3 gives 4.
        do {
            if (!iterator.hasNext()) {
                position = -1;
                break;
            }
            MenuItem2 it = (MenuItem2) iterator.next();
            if (it.getId() == selectedMenuId) {
                position = i;
                break;
            }
            ++i;
        } while (true);
        // The list is set before selecting so that the computed position refers to these same
        // rows.
        setMenus(menuItems);
        selectMenuAt(position, true);
    }

    @Override
    public void onStatusChanged(String status) {
        Intrinsics.checkNotNullParameter(status, "status");
        // Only a HomeSettingsFragment currently shown as content is told to update; any other
        // content fragment ignores the status.
        BaseContentFragment contentFragment = getContentFragment();
        HomeSettingsFragment homeSettings = contentFragment instanceof HomeSettingsFragment ? (HomeSettingsFragment) contentFragment : null;
        if (homeSettings != null) {
            homeSettings.updateVpnStatus("");
        }
    }

    public static SettingsHostFragment newInstance(int menuId) {
        return Companion.newInstance(menuId);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Stores the id under "selected_menu", the key that onViewCreated reads back.
         */
        public final SettingsHostFragment newInstance(int menuId) {
            SettingsHostFragment fragment = new SettingsHostFragment();
            Bundle args = new Bundle();
            args.putInt("selected_menu", menuId);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Builds a fresh list on each call, in display order. When showVpn is true, the Smart
         * Switch row (id 10) is inserted at index 1, right after General Settings, and every later
         * row shifts down by one.
         */
        public final List getMenuItems(boolean showVpn) {
            ArrayList items = CollectionsKt.arrayListOf(
                    new MenuItem2(1, "General Settings", R.drawable.ic_settings),
                    new MenuItem2(2, "Parental Control", R.drawable.ic_lock),
                    new MenuItem2(11, "UI Mode", R.drawable.ic_style),
                    new MenuItem2(12, "Themes", R.drawable.ic_style),
                    new MenuItem2(3, "Recording Path", R.drawable.ic_folder),
                    new MenuItem2(4, "Stream Format",
                            R.drawable.ic_stream_format),
                    new MenuItem2(5, "Time Format",
                            R.drawable.ic_access_time_black_24dp),
                    new MenuItem2(6, "EPG Timeline",
                            R.drawable.ic_timeline),
                    new MenuItem2(7, "Select Player",
                            R.drawable.ic_player_selection),
                    new MenuItem2(8, "Select Decoder",
                            R.drawable.ic_settings),
                    new MenuItem2(9, "Automation", R.drawable.ic_automation));
            if (showVpn) {
                items.add(1, new MenuItem2(10, "Smart Switch",
                        R.drawable.ic_vpn));
            }
            return items;
        }
    }
}
