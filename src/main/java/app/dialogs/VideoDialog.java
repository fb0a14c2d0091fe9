/*
 * Plays one YouTube video, identified by the id kept in the fragment arguments, in a full-window
 * dialog. onCreateView inflates the player layout. onViewCreated initializes the player view with
 * a listener that cues the video when ready and closes the dialog on an error or when playback
 * ends. onDestroyView releases the player, and onDestroy runs the caller's onDismiss callback.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;

import app.ui.binding.TrailerPopupBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDialog extends BaseFullscreenDialog {
    private TrailerPopupBinding binding;
    /**
     * Final and set in both constructors. Only the two-argument constructor supplies a real
     * callback; the other uses one that does nothing.
     */
    private final Function0 onDismiss;

    /** The framework recreates the dialog through this constructor; the video id is in the arguments. */
    public VideoDialog() {
        this.onDismiss = () -> Unit.INSTANCE;
    }

    /**
     * The id is stored in the arguments bundle, which the fragment keeps across recreation. The
     * callback is held only in the field, so a recreated dialog has the no-op callback instead.
     */
    public VideoDialog(String str, Function0 function0) {
        Intrinsics.checkNotNullParameter(str, "videoId");
        Intrinsics.checkNotNullParameter(function0, "onDismiss");
        Bundle arguments = new Bundle();
        arguments.putString("videoId", str);
        setArguments(arguments);
        this.onDismiss = function0;
    }

    public static final String getVideoId(VideoDialog videoDialog) {
        // requireArguments throws when no arguments were set. The result can still be null if the
        // bundle has no "videoId" key.
        return videoDialog.requireArguments().getString("videoId");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        TrailerPopupBinding inflate = TrailerPopupBinding.inflate(layoutInflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        FrameLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroy() {
        // Runs on every destroy of the fragment, whether it comes from a dismissal, an error, the
        // video ending or the host being torn down.
        this.onDismiss.invoke();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // binding is null when no view was created. Releasing the player view here happens before
        // the view hierarchy is torn down.
        if (this.binding != null) {
            this.binding.playerView.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TrailerPopupBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.playerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError playerError) {
                Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                Intrinsics.checkNotNullParameter(playerError, "error");
                Toast.makeText(VideoDialog.this.requireContext(), "There is an error playing this video", 0).show();
                // dismissAllowingStateLoss is used because player callbacks can arrive after the
                // host has saved its state, and a plain dismiss would throw in that case.
                VideoDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState playerState) {
                Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                Intrinsics.checkNotNullParameter(playerState, "state");
                if (playerState == PlayerConstants.PlayerState.ENDED) {
                    VideoDialog.this.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                // cueVideo loads the video at 0 seconds without starting playback.
                youTubePlayer.cueVideo(VideoDialog.getVideoId(VideoDialog.this), 0.0f);
            }
        }, new IFramePlayerOptions.Builder().controls(0).build());
    }
}
