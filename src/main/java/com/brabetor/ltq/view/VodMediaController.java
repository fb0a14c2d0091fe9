/*
 * Playback control overlay for on-demand video. It shows title, elapsed and total time, a seek
 * bar, a loading indicator, a short-lived info text and subtitles, and turns user input into
 * events. Button clicks emit Unit, and user seek-bar moves emit the position in seconds on four
 * PublishSubjects that the player side subscribes to. The subtitle and aspect buttons call
 * optional function handlers instead. The player side drives the view through
 * onPlaybackStateChanged, setDuration and setPosition. Show and hide requests are posted to the
 * message queue, and one shared Runnable carries the ten-second auto-hide.
 */
package com.brabetor.ltq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.core.UiUtilsKt;
import app.ui.binding.VodControllerBinding;

import com.innercircleltq2.ltq.R;

import dev.sajidali.onplayer.core.Player;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

public final class VodMediaController extends FrameLayout {

    private final Lazy binding$delegate;
    /**
     * Event streams for the buttons and seek bar. The click and seek code reads these fields at
     * event time, so after a setter call only subscribers of the new subject receive events.
     */
    private PublishSubject frewindListener;
    private PublishSubject fforwardListener;
    private PublishSubject playPauseListener;
    private PublishSubject seekListener;
    private Function1<? super View, Unit> subtitleList;
    private Function1<? super View, Unit> aspectClick;
    /**
     * Subscription of the pending info-hide timer. showInfo disposes it before starting a new
     * timer, and InfoHideSubscriber disposes it when the timer fires.
     */
    private Disposable disposable;

    public VodMediaController(@org.jetbrains.annotations.NotNull Context ctx, @org.jetbrains.annotations.NotNull AttributeSet attrs) {
        super(ctx, attrs);
        PublishSubject create1 = PublishSubject.create();
        this.fforwardListener = create1;
        PublishSubject create2 = PublishSubject.create();
        this.frewindListener = create2;
        PublishSubject create3 = PublishSubject.create();
        this.playPauseListener = create3;
        PublishSubject create4 = PublishSubject.create();
        this.seekListener = create4;
        // The layout is inflated on the first getBinding call, not in the constructor.
        this.binding$delegate = LazyKt.lazy(new VodBindingFactory(this));
    }

    public final PublishSubject getFrewindListener() {
        return this.frewindListener;
    }

    public final void setFrewindListener(@org.jetbrains.annotations.NotNull PublishSubject publishSubject) {
        this.frewindListener = publishSubject;
    }

    public final PublishSubject getFforwardListener() {
        return this.fforwardListener;
    }

    public final void setFforwardListener(@org.jetbrains.annotations.NotNull PublishSubject publishSubject) {
        this.fforwardListener = publishSubject;
    }

    public final PublishSubject getPlayPauseListener() {
        return this.playPauseListener;
    }

    public final void setPlayPauseListener(@org.jetbrains.annotations.NotNull PublishSubject publishSubject) {
        this.playPauseListener = publishSubject;
    }

    public final PublishSubject getSeekListener() {
        return this.seekListener;
    }

    public final void setSeekListener(@org.jetbrains.annotations.NotNull PublishSubject publishSubject) {
        this.seekListener = publishSubject;
    }

    public final Function1<? super View, Unit> getSubtitleList() {
        return this.subtitleList;
    }

    public final void setSubtitleList(@Nullable Function1<? super View, Unit> function1) {
        this.subtitleList = function1;
        // Null clears the button's click listener. Calling this inflates the binding if it was not
        // yet read.
        this.getBinding().subtitlesButton.setOnClickListener(function1 != null ? new SubtitleClickListener(function1) : null);
    }

    public final Function1<? super View, Unit> getAspectClick() {
        return this.aspectClick;
    }

    public final void setAspectClick(@Nullable Function1<? super View, Unit> function1) {
        this.aspectClick = function1;
        // Null clears the button's click listener. Calling this inflates the binding if it was not
        // yet read.
        this.getBinding().aspectButton.setOnClickListener(function1 != null ? new AspectClickListener(function1) : null);
    }

    public final Disposable getDisposable() {
        return this.disposable;
    }

    public final void setDisposable(Disposable subscription) {
        this.disposable = subscription;
    }

    /**
     * A single Runnable instance, so removeCallbacks can cancel the auto-hide posted by an earlier
     * showControls call.
     */
    private final Runnable autoHide = () -> hideControlsNow(this);

    /**
     * Posted to the view's message queue, so the change lands on the UI thread after the current
     * pass. With autoHide the controls hide again ten seconds after the last call.
     */
    public final void showControls(boolean autoHide) {
        post(() -> revealControls(this));
        // Cancelling first restarts the ten-second countdown on each call. A call without autoHide
        // keeps the controls up until hideControls runs.
        removeCallbacks(this.autoHide);
        if (autoHide) {
            postDelayed(this.autoHide, 10000L);
        }
    }

    public final void hideControls() {
        // Posted to the same queue as showControls, so show and hide requests run on the UI thread
        // in the order they were made.
        post(() -> hideControlsNow(this));
    }

    public final void showInfo(@org.jetbrains.annotations.NotNull String info) {
        VodControllerBinding binding = getBinding();
        binding.info.setText(info);
        UiUtilsKt.show(binding.info);
        // Cancels the previous hide timer, so repeated calls keep the info visible until 500 ms
        // after the last one.
        if (disposable != null) {
            disposable.dispose();
        }

        // Hides the info text again after half a second.
        Observable<Long> timer = Observable.timer(500L, TimeUnit.MILLISECONDS);
        Function1 onNext = new InfoHideSubscriber(binding, this);
        Function1 onError = ErrorPrinter.INSTANCE;
        // The tick is delivered on the Android main thread, where views may be changed, and errors
        // are only printed. The subscription is stored so that the next showInfo or the subscriber
        // itself can dispose it.
        disposable = timer.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(it -> onNext.invoke(it), it -> onError.invoke(it));
    }

    public final void hideInfo() {
        UiUtilsKt.hide(getBinding().info);
    }

    public final void showLoading() {
        VodControllerBinding binding = getBinding();
        // The visibility change is posted to the loader's queue, so it runs on the UI thread after
        // any show or hide already queued there.
        binding.loader.post(() -> {
            UiUtilsKt.show(binding.loader);
        });
    }

    public final void hideLoading() {
        VodControllerBinding binding = getBinding();
        binding.loader.post(() -> {
            UiUtilsKt.hide(binding.loader);
        });
    }

    public final boolean isControlsVisible() {
        return UiUtilsKt.isVisible((View) getBinding().controlsLayout);
    }

    /**
     * Only current is used, and target is ignored. The play button shows the pause icon only while
     * playing. Buffering shows the loader with the play icon, while completed, stopped, paused and
     * released hide the loader. Any state not listed changes nothing.
     */
    public final void onPlaybackStateChanged(@org.jetbrains.annotations.NotNull Player.State current, @org.jetbrains.annotations.NotNull Player.State target) {
        VodControllerBinding binding = getBinding();

        switch (current) {
            case PLAYING:
                hideLoading();
                binding.playButton.post(() -> {
                    binding.playButton.setImageResource(R.drawable.ic_pause);
                });
                break;
            case BUFFERING:
                showLoading();
                binding.playButton.post(() -> {
                    binding.playButton.setImageResource(R.drawable.ic_play);
                });
                break;
            case COMPLETED:
            case STOPPED:
            case PAUSED:
            case RELEASED:
                hideLoading();
                binding.playButton.post(() -> {
                    binding.playButton.setImageResource(R.drawable.ic_play);
                });
                break;
        }
    }

    public final void setTitle(String title) {
        getBinding().title.setText(title);
    }

    public final void setDuration(long durationMillis) {
        VodControllerBinding binding = getBinding();

        // 0 is View.VISIBLE and 8 is View.GONE, so the total time is hidden for a zero or negative
        // duration but its text is still set.
        binding.totalTime.setVisibility(durationMillis > 0L ? 0 : 8);
        binding.totalTime.setText(UiUtilsKt.formatDuration(durationMillis));

        // The seek bar works in whole seconds, so 125500 ms gives a max of 125, and setPosition
        // divides by 1000 the same way. Each key press moves the bar 20 seconds.
        long durationSec = TimeUnit.MILLISECONDS.toSeconds(durationMillis);
        AppCompatSeekBar seekbar = binding.seekBar;
        seekbar.setKeyProgressIncrement(20);
        seekbar.setMax((int) durationSec);

        if (durationMillis > 0L) {
            Log.d("SeekProgress", "setDuration:duration: " + durationMillis + " - seconds: " + durationSec);
        }
    }

    public final void setPosition(long positionMillis) {
        VodControllerBinding binding = getBinding();
        binding.currentTime.setText(UiUtilsKt.formatDuration(positionMillis));
        // Integer division truncates, so 61999 ms gives progress 61. The change is made in code,
        // so fromUser is false and no seek event goes out.
        binding.seekBar.setProgress((int) (positionMillis / 1000L));
    }

    public final void setSubTitles(@org.jetbrains.annotations.NotNull String text) {
        getBinding().subtitles.setText(text);
    }

    private final VodControllerBinding getBinding() {
        return (VodControllerBinding) binding$delegate.getValue();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        VodControllerBinding binding = getBinding();

        // Only user-driven changes emit, so position updates from setPosition do not loop back as
        // seek requests. The emitted value is in seconds, matching setMax.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    seekListener.onNext(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(@Nullable SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(@Nullable SeekBar seekBar) {
            }
        });

        binding.fastForwardButton.setOnClickListener(view -> onFforwardClicked(this, view));
        binding.rewindButton.setOnClickListener(view -> onFrewindClicked(this, view));
        binding.playButton.setOnClickListener(view -> onPlayPauseClicked(this, view));
    }

    /**
     * Used by hideControls and by the auto-hide Runnable. It hides only the controls and title,
     * and leaves the info, loader and subtitles as they are.
     */
    private static final void hideControlsNow(VodMediaController this$0) {
        VodControllerBinding binding = this$0.getBinding();
        UiUtilsKt.hide(binding.controlsLayout);
        UiUtilsKt.hide(binding.title);
    }

    /**
     * Acts only when the controls are hidden, so repeated calls do not pull focus back to the play
     * button from another control.
     */
    private static final void revealControls(VodMediaController this$0) {
        VodControllerBinding binding = this$0.getBinding();
        if (!UiUtilsKt.isVisible(binding.controlsLayout)) {
            UiUtilsKt.show(binding.controlsLayout);
            UiUtilsKt.show(binding.title);
            binding.playButton.requestFocus();
        }
    }

    /**
     * Calls the handler captured when setAspectClick ran, not the current aspectClick field.
     */
    private static final void onAspectClicked(Function1 handler, View view) {
        handler.invoke(view);
    }

    /**
     * Calls the handler captured when setSubtitleList ran, not the current subtitleList field.
     */
    private static final void onSubtitleClicked(Function1 handler, View view) {
        handler.invoke(view);
    }

    private static final void onFforwardClicked(VodMediaController this$0, View it) {
        this$0.fforwardListener.onNext(Unit.INSTANCE);
    }

    private static final void onFrewindClicked(VodMediaController this$0, View it) {
        this$0.frewindListener.onNext(Unit.INSTANCE);
    }

    private static final void onPlayPauseClicked(VodMediaController this$0, View it) {
        this$0.playPauseListener.onNext(Unit.INSTANCE);
    }

    /**
     * Wraps one handler, fixed at creation. Each setSubtitleList call installs a new instance, so
     * the old handler stops getting clicks.
     */
    private final class SubtitleClickListener implements View.OnClickListener {

        private final Function1 handler;

        SubtitleClickListener(Function1 handler) {
            this.handler = handler;
        }

        @Override
        public void onClick(View v) {
            onSubtitleClicked(handler, v);
        }
    }

    /**
     * Wraps one handler, fixed at creation. Each setAspectClick call installs a new instance, so
     * the old handler stops getting clicks.
     */
    private final class AspectClickListener implements View.OnClickListener {

        private final Function1 handler;

        AspectClickListener(Function1 handler) {
            this.handler = handler;
        }

        @Override
        public void onClick(View v) {
            onAspectClicked(handler, v);
        }
    }
}
