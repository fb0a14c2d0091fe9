/*
 * Drives the overlay shown over live playback: title, channel icon, current and next programme
 * guide entries with a progress bar, a loader and a row of buttons whose clicks go to callbacks
 * set by the caller. The view binding, settings object and time format are each built on first use
 * and then reused. Visibility changes and play/pause icon swaps are posted to run later on the UI
 * thread; text and listener setters write to the binding at once. onPlayerStateChanged maps player
 * states onto loader visibility and the play button icon.
 */
package com.brabetor.ltq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.AppSettings;
import app.core.UiUtilsKt;
import app.ui.binding.LiveControllerBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.innercircleltq2.ltq.R;
import com.brabetor.core.common.CommonUtilsKt;
import com.brabetor.core.data.Epg;

import dev.sajidali.onplayer.core.Player;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LiveMediaController extends FrameLayout {
    /**
     * Built on first getBinding call, so child views exist only after the overlay is first used.
     */
    @NotNull
    private final Lazy bindingLazy;
    @NotNull
    private final Lazy prefsLazy;
    /**
     * Holds the text passed with each timestamp to formatTime for both programme time ranges.
     */
    @NotNull
    private final Lazy timeFormatLazy;
    /**
     * Each callback field is set through its setter, which also wires the matching button; a null
     * field means the button has no click listener.
     */
    @Nullable
    private Function1 aspectClick;
    @Nullable
    private Function1 nextClick;
    @Nullable
    private Function1 playClick;
    @Nullable
    private Function1 playlistClick;
    @Nullable
    private Function1 prevClick;
    @Nullable
    private Function1 subtitleList;

    public LiveMediaController(@NotNull Context ctx, @NotNull AttributeSet attrs) {
        super(ctx, attrs);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // The lazies only capture this, so nothing is inflated or read until a getter is first
        // called.
        this.bindingLazy = LazyKt.lazy(new LiveBindingFactory(this));
        this.prefsLazy = LazyKt.lazy(new LivePrefsFactory(this));
        this.timeFormatLazy = LazyKt.lazy(new LiveTimeFormatProvider(this));
    }

    private final LiveControllerBinding getBinding() {
        return (LiveControllerBinding) this.bindingLazy.getValue();
    }

    private final AppSettings getPrefs() {
        return (AppSettings) this.prefsLazy.getValue();
    }

    private final String getTimeFormat() {
        return (String) this.timeFormatLazy.getValue();
    }

    /**
     * Each invoke helper passes the clicked view straight to the stored callback and ignores any
     * result.
     */
    private static final void invokeAspectClick(Function1 listener, View view) {
        listener.invoke(view);
    }

    private static final void invokeNextClick(Function1 listener, View view) {
        listener.invoke(view);
    }

    private static final void invokePlayClick(Function1 listener, View view) {
        listener.invoke(view);
    }

    private static final void invokePlaylistClick(Function1 listener, View view) {
        listener.invoke(view);
    }

    private static final void invokePrevClick(Function1 listener, View view) {
        listener.invoke(view);
    }

    private static final void invokeSubtitleClick(Function1 listener, View view) {
        listener.invoke(view);
    }

    /**
     * Static accessor for the lazily created settings, so code outside the class can reach them.
     */
    public static final AppSettings prefsOf(LiveMediaController from) {
        return from.getPrefs();
    }

    /**
     * Hides both the control row and the title together so they never show apart.
     */
    private static final void applyHideControls(LiveControllerBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        ConstraintLayout controls = binding.layoutControls;
        Intrinsics.checkNotNullExpressionValue(controls, "layoutControls");
        UiUtilsKt.hide(controls);
        TextView titleView = binding.txtTitle;
        Intrinsics.checkNotNullExpressionValue(titleView, "txtTitle");
        UiUtilsKt.hide(titleView);
    }

    private static final void applyHideLoader(LiveMediaController controller) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        ProgressBar loaderView = controller.getBinding().loader;
        Intrinsics.checkNotNullExpressionValue(loaderView, "binding.loader");
        UiUtilsKt.hide(loaderView);
    }

    private static final void applyPauseIcon(LiveControllerBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        binding.btnPlay.setImageResource(R.drawable.ic_pause);
    }

    private static final void applyPlayIcon(LiveControllerBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        binding.btnPlay.setImageResource(R.drawable.ic_play);
    }

    /**
     * Shows the controls only when they are hidden, so repeated calls do not steal focus back to
     * the playlist button.
     */
    private static final void applyShowControls(LiveMediaController controller) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        LiveControllerBinding binding = controller.getBinding();
        ConstraintLayout constraintLayout = binding.layoutControls;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "layoutControls");
        if (!UiUtilsKt.isVisible(constraintLayout)) {
            ConstraintLayout controls = binding.layoutControls;
            Intrinsics.checkNotNullExpressionValue(controls, "layoutControls");
            UiUtilsKt.show(controls);
            TextView titleView = binding.txtTitle;
            Intrinsics.checkNotNullExpressionValue(titleView, "txtTitle");
            UiUtilsKt.show(titleView);
            // Focus goes to the playlist button so D-pad input works at once after the controls
            // appear.
            binding.btnPlaylist.requestFocus();
        }
    }

    private static final void applyShowLoader(LiveMediaController controller) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        ProgressBar loaderView = controller.getBinding().loader;
        Intrinsics.checkNotNullExpressionValue(loaderView, "binding.loader");
        UiUtilsKt.show(loaderView);
    }

    public final void showControls(boolean show) {
        LiveMediaController controller = this;
        // Posted, so the change happens on a later UI-thread pass rather than within this call.
        controller.post(() -> applyShowControls(controller));
    }

    /**
     * Only shows the loader; hideLoader or a state change later removes it.
     */
    public final void play() {
        showLoader();
    }

    public final void showLoader() {
        LiveMediaController controller = this;
        controller.post(() -> applyShowLoader(controller));
    }

    @Nullable
    public final Function1 getAspectClick() {
        return this.aspectClick;
    }

    @Nullable
    public final Function1 getNextClick() {
        return this.nextClick;
    }

    @Nullable
    public final Function1 getPlayClick() {
        return this.playClick;
    }

    @Nullable
    public final Function1 getPlaylistClick() {
        return this.playlistClick;
    }

    @Nullable
    public final Function1 getPrevClick() {
        return this.prevClick;
    }

    @Nullable
    public final Function1 getSubtitleList() {
        return this.subtitleList;
    }

    public final void setAspectClick(@Nullable Function1 value) {
        this.aspectClick = value;
        // The listener is replaced on every call, and a null value clears it.
        View button = this.getBinding().btnAspect;
        View.OnClickListener listener;
        if (value != null) {
           listener = (v) -> LiveMediaController.invokeAspectClick(value, v);
        } else {
            listener = null;
        }

        button.setOnClickListener(listener);
    }

    public final void setCurrentProgram(@Nullable Epg ep) {
        // With a title of News, the text reads Now: News, and the time line is start and stop
        // formatted with the same time format and joined by a dash.
        if (ep != null) {
            LiveControllerBinding binding = this.getBinding();
            TextView textView = binding.txtCurrentProgram;
            String text = String.format("Now: %s", Arrays.copyOf(new Object[]{ep.getTitle()}, 1));
            Intrinsics.checkNotNullExpressionValue(text, "format(this, *args)");
            textView.setText(text);
            textView = binding.txtCPTime;
            text = String.format("%s - %s", Arrays.copyOf(new Object[]{CommonUtilsKt.formatTime(ep.getStartTimestamp(), this.getTimeFormat()), CommonUtilsKt.formatTime(ep.getStopTimestamp(), this.getTimeFormat())}, 2));
            Intrinsics.checkNotNullExpressionValue(text, "format(this, *args)");
            textView.setText(text);
            // The bar takes the entry's own progress value, which setProgress can later overwrite.
            binding.pgbProgress.setProgress(ep.getProgress());
        } else {
            // Without an entry the fields are cleared and the bar reset to 0, so stale data from a
            // previous channel is not left on screen.
            LiveControllerBinding binding = this.getBinding();
            binding.txtCurrentProgram.setText("Program Information not available");
            binding.txtCPTime.setText("");
            binding.pgbProgress.setProgress(0);
        }

    }

    public final void setImage(@Nullable String url) {
        // A null url or a failed load both end with the launcher icon, which also shows while
        // loading.
        Glide.with(this).load(url).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)).into(this.getBinding().imgIcon);
    }


    public final void setNextClick(@Nullable Function1 value) {
        this.nextClick = value;
        View button = this.getBinding().btnNext;
        View.OnClickListener listener;
        if (value != null) {
             listener = (v) -> LiveMediaController.invokeNextClick(value, v);
        } else {
            listener = null;
        }

        button.setOnClickListener(listener);
    }

    /**
     * Fills the next programme fields the same way as setCurrentProgram, but leaves the progress
     * bar untouched; with null both lines are blanked.
     */
    public final void setNextProgram(@Nullable Epg ep) {
        if (ep != null) {
            LiveControllerBinding binding = this.getBinding();
            TextView textView = binding.txtNextProgram;
            String text = String.format("Next: %s", Arrays.copyOf(new Object[]{ep.getTitle()}, 1));
            Intrinsics.checkNotNullExpressionValue(text, "format(this, *args)");
            textView.setText(text);
            textView = binding.txtNPTime;
            text = String.format("%s - %s", Arrays.copyOf(new Object[]{CommonUtilsKt.formatTime(ep.getStartTimestamp(), this.getTimeFormat()), CommonUtilsKt.formatTime(ep.getStopTimestamp(), this.getTimeFormat())}, 2));
            Intrinsics.checkNotNullExpressionValue(text, "format(this, *args)");
            textView.setText(text);
        } else {
            LiveControllerBinding binding = this.getBinding();
            binding.txtNextProgram.setText("");
            binding.txtNPTime.setText("");
        }

    }

    public final void setPlayClick(@Nullable Function1 value) {
        this.playClick = value;
        View button = this.getBinding().btnPlay;
        View.OnClickListener listener;
        if (value != null) {
             listener = (v) -> LiveMediaController.invokePlayClick(value, v);
        } else {
            listener = null;
        }

        button.setOnClickListener(listener);
    }

    public final void setPlaylistClick(@Nullable Function1 value) {
        this.playlistClick = value;
        View button = this.getBinding().btnPlaylist;
        View.OnClickListener listener;
        if (value != null) {
            listener = (v) -> LiveMediaController.invokePlaylistClick(value, v);
        } else {
            listener = null;
        }

        button.setOnClickListener(listener);
    }

    public final void setPrevClick(@Nullable Function1 value) {
        this.prevClick = value;
        View button = this.getBinding().btnPrevious;
        View.OnClickListener listener;
        if (value != null) {
            listener = (v) -> LiveMediaController.invokePrevClick(value, v);
        } else {
            listener = null;
        }

        button.setOnClickListener(listener);
    }

    public final void setProgress(int p) {
        this.getBinding().pgbProgress.setProgress(p);
    }

    public final void setSubTitles(@NotNull String info) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.getBinding().txtSubtitles.setText(info);
    }

    public final void setSubtitleList(@Nullable Function1 value) {
        this.subtitleList = value;
        View button = this.getBinding().btnSubtitleList;
        View.OnClickListener listener;
        if (value != null) {
             listener = (v) -> LiveMediaController.invokeSubtitleClick(value, v);
        } else {
            listener = null;
        }

        button.setOnClickListener(listener);
    }

    public final void setTitle(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.getBinding().txtTitle.setText(title);
    }

    public final void hideControls() {
        // The binding is read now, and only the visibility change is posted.
        final LiveControllerBinding binding = this.getBinding();
        this.post(new Runnable() {
            public void run() {
                LiveMediaController.applyHideControls(binding);
            }
        });
    }

    /**
     * Posted like showLoader, so a show and a hide run in the order they were called.
     */
    public final void hideLoader() {
        LiveMediaController controller = this;
        controller.post(() -> applyHideLoader(controller));
    }

    public final void onPlayerStateChanged(@NotNull Player.State current, @NotNull Player.State target) {
        Intrinsics.checkNotNullParameter(current, "current");
        Intrinsics.checkNotNullParameter(target, "target");
        final LiveControllerBinding binding = this.getBinding();
        // Only current decides the update; target is null-checked but never used.
        switch (current) {
            case STOPPED:
            case RELEASED:
            case PAUSED:
            case COMPLETED:
                this.hideLoader();
                // Stopped, released, paused and completed all clear the loader and show the play
                // icon so the button offers to resume.
                binding.btnPlay.post(new Runnable() {
                    public void run() {
                        LiveMediaController.applyPlayIcon(binding);
                    }
                });
                break;
            case BUFFERING:
                // Buffering only shows the loader; the button icon stays as it was.
                this.showLoader();
                break;
            case PLAYING:
                this.hideLoader();
                // While playing the button shows pause, the action a press would take.
                binding.btnPlay.post(new Runnable() {
                    public void run() {
                        LiveMediaController.applyPauseIcon(binding);
                    }
                });
                break;
            default:
                // Any other state leaves the loader and icon unchanged.
                break;
        }

    }
}
