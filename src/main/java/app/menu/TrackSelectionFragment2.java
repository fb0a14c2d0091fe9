/*
 * Shows a fullscreen dialog with two tabs, subtitle and audio, over a view pager whose pages come
 * from a MediaPagerAdapter built with the player, this dialog's child fragment manager and its
 * lifecycle. onCreateView stores the binding that onViewCreated then fills. onViewCreated adds the
 * tabs, sets the adapter and registers a TabSelectionListener so that tapping a tab moves the
 * pager. A callback handed to the adapter closes the dialog once any track option is chosen.
 */
package app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.ui.adapter.MediaPagerAdapter;

import app.ui.binding.MediaSettingsBinding;

import dev.sajidali.onplayer.core.Player;

import app.dialogs.BaseFullscreenDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.TrackOption;

public final class TrackSelectionFragment2 extends BaseFullscreenDialog {
  private final Player mediaPlayer;
  /**
   * Labels by tab position: index 0 is the first tab, index 1 the second.
   */
  private final String[] tabTitles;
  private MediaSettingsBinding binding;

  public TrackSelectionFragment2(Player mediaPlayer) {
    Intrinsics.checkNotNullParameter(mediaPlayer, "mediaPlayer");
    this.mediaPlayer = mediaPlayer;
    this.tabTitles = new String[]{"Subtitle", "Audio"};
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    MediaSettingsBinding binding = MediaSettingsBinding.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
    // Stored for onViewCreated; the null branch raises Kotlin's uninitialized-property exception.
    this.binding = binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }

    FrameLayout root = binding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    MediaSettingsBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }

    // Tabs are added in array order, so their positions 0 and 1 select pager pages 0 and 1 through
    // TabSelectionListener.
    binding.tabLayout.addTab(binding.tabLayout.newTab().setText((CharSequence)this.tabTitles[0]));
    binding.tabLayout.addTab(binding.tabLayout.newTab().setText((CharSequence)this.tabTitles[1]));
    // The child manager scopes the pager's page fragments to this dialog; the adapter also
    // receives this dialog's lifecycle.
    FragmentManager fragmentManager = this.getChildFragmentManager();
    Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
    Player player = this.mediaPlayer;
    Lifecycle lifecycle = this.getLifecycle();
    Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");

    // This adapts a one-argument Kotlin function. Any selected track option calls dismiss on this
    // dialog, whatever option was chosen.
    final class TrackOptionCallback extends Lambda implements Function1 {
      TrackOptionCallback() {
        super(1);
      }

      public void onOptionSelected(TrackOption it) {
        Intrinsics.checkNotNullParameter(it, "it");
        TrackSelectionFragment2.this.dismiss();
      }

      @Override
      public Object invoke(Object option) {
        // The cast throws ClassCastException for any argument that is not a TrackOption; returning
        // Unit satisfies the Function1 contract.
        this.onOptionSelected((TrackOption)option);
        return Unit.INSTANCE;
      }
    }
    MediaPagerAdapter adapter = new MediaPagerAdapter(fragmentManager, player, lifecycle, new TrackOptionCallback());
    binding.viewPager.setAdapter(adapter);
    binding.tabLayout.addOnTabSelectedListener(new TabSelectionListener(binding));
  }
}
