/*
 * Supplies ViewPager2 with two track-selection pages. Both pages are built over the same player
 * and selection callback and differ only in the boolean passed to TrackSelectionFragment.
 * FragmentStateAdapter creates, saves and restores the pages through the given fragment manager
 * and lifecycle.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.menu.TrackSelectionFragment;

import dev.sajidali.onplayer.core.Player;

import kotlin.jvm.functions.Function1;

public final class MediaPagerAdapter extends FragmentStateAdapter {
    private final Player mediaPlayer;
    private final Function1 trackSelected;

    public MediaPagerAdapter(
            FragmentManager fragmentManager,
            Player mediaPlayer,
            Lifecycle lifecycle,
            Function1 trackSelected
    ) {
        super(fragmentManager, lifecycle);
        this.mediaPlayer = mediaPlayer;
        this.trackSelected = trackSelected;
    }

    @Override
    public int getItemCount() {
        // With a count of 2, ViewPager2 asks only for positions 0 and 1. Any other position falls
        // to the default branch, which builds the same page as position 0.
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                // Position 0 is the "Subtitle" tab (isAudio false); position 1 the "Audio" tab.
                return new TrackSelectionFragment(false, mediaPlayer, trackSelected);
            case 1:
                return new TrackSelectionFragment(true, mediaPlayer, trackSelected);
            default:
                return new TrackSelectionFragment(false, mediaPlayer, trackSelected);
        }
    }
}
