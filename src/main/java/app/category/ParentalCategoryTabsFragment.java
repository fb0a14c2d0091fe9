/*
 * Hosts two tabs and swaps a ParentalCategoriesFragment into the contentParental container, in a
 * mode that depends on the selected tab. The listener is registered before the tabs are added.
 * Adding the first tab, which TabLayout selects automatically, therefore reaches onTabSelected,
 * and onViewCreated then also commits a default-mode page directly. Back navigation returns to
 * ParentalLockFragment through the side menu.
 */
package app.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.menu.BaseContentFragment;
import app.ui.binding.ParentalLockBinding;

import com.google.android.material.tabs.TabLayout;
import com.innercircleltq2.ltq.R;

import app.menu.SideMenuFragment;

public final class ParentalCategoryTabsFragment extends BaseContentFragment implements TabLayout.OnTabSelectedListener {
    private ParentalLockBinding binding;

    @Override
    public boolean onBackPressed() {
        SideMenuFragment sideMenu = getSideMenu();
        if (sideMenu != null) {
            // A new ParentalLockFragment is created on every back press, so that screen rebuilds
            // its state from settings.
            sideMenu.showChildFragment(new ParentalLockFragment());
        }
        // Always true: back is treated as handled here even when no side menu is attached and
        // nothing changes.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ParentalLockBinding inflate = ParentalLockBinding.inflate(inflater, container, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding.tabLayout.addOnTabSelectedListener(this);
        TabLayout tabLayout = this.binding.tabLayout;
        tabLayout.addTab(tabLayout.newTab().setText("Live Categories"));
        tabLayout.addTab(tabLayout.newTab().setText("Movie Categories"));
        // The initial page uses default mode, the same mode onTabSelected gives position 0.
        getChildFragmentManager().beginTransaction().replace(R.id.contentParental, ParentalCategoriesFragment.Companion.newInstance(ParentalCategoriesFragment.Companion.getModeDefault())).commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The position is boxed so a null tab can be told apart from position 0.
        Integer num;
        if (tab != null) {
            num = Integer.valueOf(tab.getPosition());
        } else {
            num = null;
        }
        // Position 1 gets parental mode; any other position, or a null tab, gets default mode. For
        // example, tab 0 skips this block and reaches the final replace.
        if (num == null || num.intValue() != 0) {
            if (num != null && num.intValue() == 1) {
                getChildFragmentManager().beginTransaction().replace(R.id.contentParental, ParentalCategoriesFragment.Companion.newInstance(ParentalCategoriesFragment.Companion.getModeParental())).commit();
                return;
            } else {
                getChildFragmentManager().beginTransaction().replace(R.id.contentParental, ParentalCategoriesFragment.Companion.newInstance(ParentalCategoriesFragment.Companion.getModeDefault())).commit();
                return;
            }
        }
        getChildFragmentManager().beginTransaction().replace(R.id.contentParental, ParentalCategoriesFragment.Companion.newInstance(ParentalCategoriesFragment.Companion.getModeDefault())).commit();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
