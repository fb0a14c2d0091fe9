/*
 * Keeps a view pager in step with a tab bar by showing the page whose index equals the selected
 * tab's position; reselecting or leaving a tab does nothing beyond Kotlin's null check.
 */
package app.menu;

import com.google.android.material.tabs.TabLayout;

import app.ui.binding.MediaSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
  final MediaSettingsBinding binding;

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    Intrinsics.checkNotNullParameter(tab, "tab");
    // Example: selecting the second tab, position 1, shows page 1.
    this.binding.viewPager.setCurrentItem(tab.getPosition());
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
    Intrinsics.checkNotNullParameter(tab, "tab");
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    Intrinsics.checkNotNullParameter(tab, "tab");
  }

  TabSelectionListener(MediaSettingsBinding binding) {
    this.binding = binding;
  }
}
