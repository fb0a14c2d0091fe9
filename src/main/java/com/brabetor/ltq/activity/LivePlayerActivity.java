/*
 * Full-screen live TV player. onCreate looks up the stream whose id arrives in the "stream" intent
 * extra, plays it and loads live categories; each category's streams fill a side channel list,
 * browsed with left/right keys or buttons, while up/down or next/previous step through channels
 * behind a short play delay. Controls, channel list and inactivity prompt each run on restartable
 * timers whose handles live in fields, so starting one disposes the previous and onDestroy cancels
 * them all. Helper classes in this package reach private state through the static access$ methods.
 */
package com.brabetor.ltq.activity;

import app.ui.adapter.FocusAwareAdapter;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.Bugsnag;
import com.brabetor.core.data.Category;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.Stream;
import com.brabetor.core.data.UserInfo;
import com.brabetor.ltq.view.LiveMediaController;

import config.PlayerConfig;

import app.core.AppSettings;
import app.core.UiUtilsKt;

import dev.sajidali.onplayer.core.Player;
import dev.sajidali.onplayer.core.VideoView;

import app.dialogs.ConfirmDialog;

import io.realm.OrderedCollectionChangeSet;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import player.PlayerController;

import app.catalog2.ContentRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import viewbinding.ActivityLivePlayerBinding;

public final class LivePlayerActivity extends UpdateActivity {
    private ActivityLivePlayerBinding binding;
    /**
     * Each Lazy builds its object on the first getter call, after the activity exists, since
     * several need it as a Context.
     */
    private final Lazy playerController;
    private final Lazy userInfoProvider;
    private final Lazy serverInfoProvider;
    private final Lazy liveSettings;
    private final Lazy timeFormat;
    private final Lazy channelAdapter;
    /**
     * Both prompt timers are read by ConfirmYesListener through the public getters, so answering
     * the dialog can cancel them.
     */
    private CountDownTimer countdownTimer;
    private TimerTask inactivityTask;
    /**
     * One Timer runs every inactivity task on its own background thread; onDestroy cancels it for
     * good.
     */
    private final Timer inactivityTimer;
    /**
     * Starts as an empty list and is replaced by a frozen Realm snapshot when categories arrive;
     * categoryIndex indexes into it.
     */
    private List categories;
    /**
     * Index into VideoView.AspectRatio values, advanced and wrapped by the aspect button set up in
     * onCreate.
     */
    private int channelIndex;
    private int categoryIndex;
    /**
     * The stream shown and played; onCreate finishes the activity when its lookup finds nothing.
     */
    private Stream selectedStream;
    private Disposable retryTask;
    private Disposable loadTask;
    /**
     * Each Disposable holds one pending RxJava timer; restarting a timer disposes the old handle
     * first so only the newest fires.
     */
    private Disposable playDelayTask;
    private Disposable channelListHideTask;
    private Disposable controlsHideTask;

    public LivePlayerActivity() {
        // Only plain objects are built here; everything that needs the activity as a Context or
        // reads settings is deferred to the lazy providers.
        this.playerController = LazyKt.lazy(new PlayerProvider());
        this.userInfoProvider = LazyKt.lazy(UserInfoProvider.INSTANCE);
        this.serverInfoProvider = LazyKt.lazy(ServerInfoProvider.INSTANCE);
        this.liveSettings = LazyKt.lazy(new SettingsProvider());
        this.timeFormat = LazyKt.lazy(new TimeFormatProvider());
        this.channelAdapter = LazyKt.lazy(new ChannelAdapterProvider());
        this.categories = new ArrayList();
        this.inactivityTimer = new Timer();
    }

    private final PlayerController getPlayerController() {
        return (PlayerController) this.playerController.getValue();
    }

    private final UserInfo getUserInfo() {
        return (UserInfo) this.userInfoProvider.getValue();
    }

    private final ServerInfo getServerInfo() {
        return (ServerInfo) this.serverInfoProvider.getValue();
    }

    private final AppSettings getLiveSettings() {
        return (AppSettings) this.liveSettings.getValue();
    }

    private final FocusAwareAdapter getChannelAdapter() {
        return (FocusAwareAdapter) this.channelAdapter.getValue();
    }

    /**
     * Registers a change listener on the repository's live-category results, so onCategoriesLoaded
     * runs whenever those results are delivered or change; the parental-PIN flag is passed to the
     * query and recorded in the breadcrumb.
     */
    private final void loadCategories() {
        Bugsnag.leaveBreadcrumb("LivePlayerActivity:updateCategories() calling Core:getLiveCategories", MapsKt.mapOf(TuplesKt.to("isLocked", getLiveSettings().isParentalPinSet())), BreadcrumbType.LOG);
        ContentRepository.getLiveCategoriesDefault(ContentRepository.INSTANCE, false, false, getLiveSettings().isParentalPinSet(), false, 11, null)
                .addChangeListener((results, changeSet) -> onCategoriesLoaded(this, (RealmResults) results, changeSet));
    }

    private static final void onCategoriesLoaded(LivePlayerActivity activity, RealmResults results, OrderedCollectionChangeSet changeSet) {
        // freeze gives an immutable snapshot, so later database writes do not alter the list the
        // activity indexes into.
        List list = results.freeze();
        activity.categories = list;
        // An empty result is reported as a handled error and the view is left as it is; otherwise
        // a breadcrumb records the count.
        if (list.isEmpty()) {
            Bugsnag.notify(new Throwable("LivePlayerActivity:updateCategories no data received"));
        } else {
            Bugsnag.leaveBreadcrumb("LivePlayerActivity:updateCategories received " + activity.categories.size() + " categories", MapsKt.mapOf(TuplesKt.to("isLocked", activity.getLiveSettings().isParentalPinSet())), BreadcrumbType.LOG);
        }
        if (!list.isEmpty()) {
            activity.updateCategoryView();
        }
    }

    /**
     * Needs at least one category and categoryIndex in range; with none loaded it does nothing.
     * Results arrive in onStreamsLoaded.
     */
    private final void loadStreams() {
        if (!this.categories.isEmpty()) {
            ContentRepository.getStreamsByCategoryDefault(ContentRepository.INSTANCE, ((Category) this.categories.get(this.categoryIndex)).getCategoryId(), false, null, 6, null)
                    .addChangeListener((results, changeSet) -> onStreamsLoaded(this, (RealmResults) results, changeSet));
        }

    }

    private static final void onStreamsLoaded(LivePlayerActivity activity, RealmResults results, OrderedCollectionChangeSet changeSet) {
        // notifyDataSetChanged after submitList forces every visible row to rebind with the new
        // list.
        activity.getChannelAdapter().submitList(results.freeze());
        activity.getChannelAdapter().notifyDataSetChanged();
        RecyclerView channelList = activity.binding.channelList;
        channelList.scrollToPosition(0);
        // Focus is requested 100 ms later because the first row's view holder may not exist until
        // the list has laid out after the scroll.
        channelList.postDelayed(() -> focusFirstChannel(channelList), 100L);
    }

    private static final void focusFirstChannel(RecyclerView channelList) {
        // findViewHolderForAdapterPosition returns null when that row is not laid out, and then
        // focus stays where it was.
        RecyclerView.ViewHolder holder = channelList.findViewHolderForAdapterPosition(0);
        if (holder != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
                itemView.requestFocus();
            }
        }
    }

    /**
     * Does nothing when no stream is selected. It also runs on every onResume, reloading the URL
     * after onPause released the player, and re-registers the error, state and subtitle listeners
     * on each call.
     */
    private final void playCurrentStream() {
        if (this.selectedStream != null) {
            this.showControls();
            Stream stream = this.selectedStream;
            String name = stream != null ? stream.getName() : null;
            Stream current = this.selectedStream;
            // Logs the stream name with its full URL, built from user, server and the chosen
            // stream format.
            UiUtilsKt.logMessage(this, "playStream: " + name + ": " + (current != null ? current.channelUrl(this.getUserInfo(), this.getServerInfo(), this.getLiveSettings().getStreamFormat()) : null));
            ActivityLivePlayerBinding binding = this.binding;
            this.getPlayerController().setOnError(new Function1() {
                @Override
                public Object invoke(Object error) {
                    UiUtilsKt.makeToast(LivePlayerActivity.this, "INFO",
                            "Stream currently not available, our team are working on getting this fixed",
                            com.innercircleltq2.ltq.R.drawable.ic_info).show();
                    return Unit.INSTANCE;
                }
            });
            // The state listener restarts the inactivity timer each time playback reaches PLAYING.
            this.getPlayerController().setOnStateChanged(new PlayerStateListener(binding, this));
            this.getPlayerController().setOnSubtitleChanged(new SubtitleListener(binding));
            PlayerController controller = this.getPlayerController();
            // The constructor fills defaults; the setters below override the values this player
            // needs.
            PlayerConfig config = new PlayerConfig(null, false, 0, null, false, 0L, false, 0L, false, 0.0F, 1023, null);
            Stream playing = this.selectedStream;
            config.setUrl(playing != null ? playing.channelUrl(this.getUserInfo(), this.getServerInfo(), this.getLiveSettings().getStreamFormat()) : null);
            config.setAutoPlay(true);
            config.setBufferMs(3000L);
            config.setRetry(true);
            config.setTimeout(4000L);
            // Hardware decoding is on only when the player setting is exactly "HardDecoder" or
            // "Native"; any other value, including null, turns it off.
            config.setHardwareDecoding(Intrinsics.areEqual(this.getLiveSettings().getPlayerSettings(), "HardDecoder")
                    || Intrinsics.areEqual(this.getLiveSettings().getPlayerSettings(), "Native"));
            config.setLoop(true);
            config.setUserAgent("LTQ/3.0.288");
            // The config is loaded before the player's play call so the URL is known when playback
            // starts; the view's play then updates the on-screen controller.
            controller.load(config);
            Player.DefaultImpls.play$default(this.getPlayerController(), 0L, 1, null);
            binding.playerView.play();
        }
    }

    /**
     * TimerTask.run calls this on the Timer's background thread, so dialog creation and the
     * countdown start are posted to the UI thread. The dialog is not cancelable, leaving Yes or
     * the timeout as the only ways out.
     */
    private final void showInactivityDialog() {
        this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                FragmentManager fragmentManager = LivePlayerActivity.this.getSupportFragmentManager();
                ConfirmDialog dialog = new ConfirmDialog.Builder(fragmentManager).setTitle("Are you still watching?").setCancelable(false)
                        .setMessage("This app will close if you don't respond within 60 seconds")
                        .setPositiveButton("Yes", new ConfirmYesListener(LivePlayerActivity.this)).build();
                dialog.show();
                // start returns the timer itself, so the field holds the running countdown for
                // ConfirmYesListener and onDestroy to cancel.
                LivePlayerActivity.this.countdownTimer = new ConfirmCountdownTimer(LivePlayerActivity.this, dialog).start();
            }
        });
    }

    private final void scheduleInactivityTimer() {
        // Asks whether the user is still watching after three hours without interaction.
        if (this.inactivityTask != null) this.inactivityTask.cancel();
        // A fresh TimerTask is needed each time because java.util.Timer rejects a task that was
        // already scheduled or cancelled.
        this.inactivityTask = new TimerTask() {
            @Override
            public void run() {
                LivePlayerActivity.this.showInactivityDialog();
            }
        };
        this.inactivityTimer.schedule(this.inactivityTask, 10800000L);
    }

    /**
     * Debounces channel switching: each call disposes the pending play and waits 200 ms again, so
     * three up-presses 100 ms apart trigger one playCurrentStream for the last stream, 200 ms
     * after the final press.
     */
    private final void scheduleStreamUpdate() {
        if (this.playDelayTask != null) {
            this.playDelayTask.dispose();
        }

        Observable<Long> delay = Observable.timer(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
        this.playDelayTask = delay.subscribe(value -> LivePlayerActivity.this.playCurrentStream());
    }

    /**
     * Shows the player controls and restarts a 10-second hide timer on the main thread; key
     * presses, touches and each playback start keep pushing the hide time back.
     */
    private final void showControls() {
        if (this.controlsHideTask != null) {
            this.controlsHideTask.dispose();
        }

        this.binding.playerView.showControls(true);
        Observable<Long> delay = Observable.timer(10L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
        Consumer<Long> onNext = value -> LivePlayerActivity.this.binding.playerView.hideControls();
        // Timer errors are printed through StreamErrorLogger.
        this.controlsHideTask = delay.subscribe(onNext, error -> StreamErrorLogger.INSTANCE.invoke(error));
    }

    /**
     * Only schedules the channel list to hide 20 seconds from now, replacing any earlier schedule;
     * it does not make the list visible, so callers that want it shown call openChannelList first.
     */
    private final void showChannelList() {
        if (this.channelListHideTask != null) {
            this.channelListHideTask.dispose();
        }

        Observable<Long> delay = Observable.timer(20L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
        Consumer<Long> onNext = value -> {
            LinearLayout layoutChannels = LivePlayerActivity.this.binding.layoutChannels;
            UiUtilsKt.hide(layoutChannels);
        };
        this.channelListHideTask = delay.subscribe(onNext, error -> CategoryErrorLogger.INSTANCE.invoke(error));
    }

    /**
     * Shows the channel list and scrolls to the selected stream, found by a linear search
     * comparing stream ids in the adapter's current list; index ends as -1 when no row matches or
     * the list is empty.
     */
    private final void openChannelList() {
        ActivityLivePlayerBinding binding = this.binding;
        LinearLayout layoutChannels = binding.layoutChannels;
        UiUtilsKt.show(layoutChannels);
        List list = this.getChannelAdapter().getCurrentList();
        Iterator iterator = list.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }

            Stream stream = (Stream) iterator.next();
            boolean matches;
            if (stream != null) {
                Stream selected = this.selectedStream;
                // Null rows never match, and nothing matches while selectedStream is null.
                matches = selected != null && stream.getStreamId() == selected.getStreamId();
            } else {
                matches = false;
            }

            if (matches) {
                break;
            }
            index++;
        }

        binding.channelList.scrollToPosition(index);
        int position = index;
        // position is an effectively final copy for the delayed lambda; focus waits 100 ms for the
        // scroll's layout.
        binding.channelList.postDelayed(() -> focusChannel(binding, position), 100L);
    }

    private static final void focusChannel(ActivityLivePlayerBinding binding, int position) {
        RecyclerView.ViewHolder holder = binding.channelList.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
                itemView.requestFocus();
            }
        }
    }

    /**
     * Moves to the next category with wrap-around: with 5 categories, index 4 becomes 0. Does
     * nothing when none are loaded.
     */
    private final void nextCategory() {
        if (!this.categories.isEmpty()) {
            if (this.categoryIndex + 1 >= this.categories.size()) {
                this.categoryIndex = 0;
            } else {
                ++this.categoryIndex;
            }

            this.updateCategoryView();
        }

    }

    /**
     * Mirrors nextCategory in reverse: with 5 categories, index 0 becomes 4.
     */
    private final void previousCategory() {
        if (!this.categories.isEmpty()) {
            if (this.categoryIndex - 1 < 0) {
                this.categoryIndex = this.categories.size() - 1;
            } else {
                --this.categoryIndex;
            }

            this.updateCategoryView();
        }

    }

    /**
     * Expects a non-empty category list with categoryIndex in range; sets the title, restarts the
     * list's auto-hide and loads that category's streams.
     */
    private final void updateCategoryView() {
        this.binding.categoryTitle.setText(((Category) this.categories.get(this.categoryIndex)).getCategoryName());
        this.showChannelList();
        this.loadStreams();
    }

    /**
     * Refreshes the overlay's icon, "%04d - %s" title and current and upcoming EPG entries from
     * selectedStream; with no stream it leaves the overlay unchanged.
     */
    private final void updateNowPlaying() {
        LiveMediaController controller = this.binding.playerView;
        Stream it = this.selectedStream;
        if (it != null) {
            controller.setImage(it.getStreamIcon());
            String format = "%04d - %s";
            Object[] args = new Object[]{Integer.valueOf(it.getNum()), it.getName()};
            String title = String.format(format, Arrays.copyOf(args, args.length));
            controller.setTitle(title);
            ContentRepository repository = ContentRepository.INSTANCE;
            controller.setCurrentProgram(repository.getCurrentEpg(it.getEpgChannelId()));
            controller.setNextProgram(repository.getUpcomingEpg(it.getEpgChannelId()));
        }

    }

    /**
     * Hides the list at once and drops the pending auto-hide, which has nothing left to do.
     */
    private final void hideChannelList() {
        LinearLayout layoutChannels = this.binding.layoutChannels;
        UiUtilsKt.hide(layoutChannels);
        if (this.channelListHideTask != null) {
            this.channelListHideTask.dispose();
        }

    }

    /**
     * Public so ConfirmYesListener can cancel the countdown and the inactivity task when the user
     * answers.
     */
    public final CountDownTimer getCountdownTimer() {
        return this.countdownTimer;
    }

    public final TimerTask getInactivityTask() {
        return this.inactivityTask;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /**
     * The binding must be inflated and set as content before showControls or any listener touches
     * this.binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityLivePlayerBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        ActivityLivePlayerBinding binding = this.binding;
        this.showControls();
        // The controller is attached to the video surface before any playCurrentStream call loads
        // a stream.
        this.getPlayerController().attach(binding.videoView);
        binding.playerView.setNextClick(new Function1() {
            @Override
            public Object invoke(Object it) {
                LivePlayerActivity.this.channelUp();
                return Unit.INSTANCE;
            }
        });
        binding.playerView.setPrevClick(new Function1() {
            @Override
            public Object invoke(Object it) {
                LivePlayerActivity.this.channelDown();
                return Unit.INSTANCE;
            }
        });
        binding.playerView.setPlayClick(new Function1() {
            @Override
            public Object invoke(Object it) {
                LivePlayerActivity.this.togglePlayback();
                return Unit.INSTANCE;
            }
        });
        // The subtitle button opens the language selector for the controller in this activity's
        // fragment manager.
        binding.playerView.setSubtitleList(new Function1() {
            @Override
            public Object invoke(Object it) {
                PlayerController controller = LivePlayerActivity.this.getPlayerController();
                FragmentManager fragmentManager = LivePlayerActivity.this.getSupportFragmentManager();
                UiUtilsKt.showLanguageSelector(controller, fragmentManager);
                return Unit.INSTANCE;
            }
        });
        TextView categoryTitle = binding.categoryTitle;
        // Categories are still empty here, so getOrNull yields null and the title stays blank
        // until onCategoriesLoaded fills it.
        Category category = (Category) CollectionsKt.getOrNull(this.categories, this.categoryIndex);
        categoryTitle.setText(category != null ? category.getCategoryName() : null);
        binding.nextCategoryButton.setOnClickListener(view -> LivePlayerActivity.this.nextCategory());
        binding.prevCategoryButton.setOnClickListener(view -> LivePlayerActivity.this.previousCategory());
        RecyclerView it = binding.channelList;
        it.setLayoutManager(new LinearLayoutManager(this));
        // 1 is DividerItemDecoration.VERTICAL, matching the vertical LinearLayoutManager.
        it.addItemDecoration(new DividerItemDecoration(this, 1));
        it.setAdapter(this.getChannelAdapter());
        // The playlist button opens the list at the current stream; see PlaylistClickListener.
        binding.playerView.setPlaylistClick(new PlaylistClickListener(binding, this));
        binding.playerView.setAspectClick(new Function1() {
            @Override
            public Object invoke(Object view) {
                // Cycles through every aspect ratio: with four values, index 3 would wrap back to
                // 0 on the next click.
                LivePlayerActivity.this.channelIndex = LivePlayerActivity.this.channelIndex + 1;
                if (LivePlayerActivity.this.channelIndex > VideoView.AspectRatio.values().length - 1) {
                    LivePlayerActivity.this.channelIndex = 0;
                }

                binding.videoView.setAspectRatio(VideoView.AspectRatio.values()[LivePlayerActivity.this.channelIndex]);
                return Unit.INSTANCE;
            }
        });
        // A missing extra gives -1; when no stream matches the id the activity finishes without
        // playing.
        int streamId = this.getIntent().getIntExtra("stream", -1);
        this.selectedStream = ContentRepository.INSTANCE.getStreamById(streamId);
        if (this.selectedStream == null) {
            this.finish();
        } else {
            // Playback starts before categories load, so the stream can already play while the
            // channel list is still empty.
            this.playCurrentStream();
            this.updateNowPlaying();
            this.loadCategories();
        }
    }

    /**
     * Cancels the countdown, the pending inactivity task and the Timer's thread, then releases the
     * player and disposes every pending RxJava timer so none fires on a destroyed activity's
     * views. Cancel failures are printed so the rest of the cleanup still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            CountDownTimer timer = this.countdownTimer;
            if (timer != null) {
                timer.cancel();
            }

            TimerTask task = this.inactivityTask;
            if (task != null) {
                task.cancel();
            }
            this.inactivityTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.getPlayerController().release();
        Player.DefaultImpls.release$default(this.getPlayerController(), null, 1, null);
        if (this.retryTask != null) {
            this.retryTask.dispose();
        }

        if (this.loadTask != null) {
            this.loadTask.dispose();
        }

        if (this.playDelayTask != null) {
            this.playDelayTask.dispose();
        }

        if (this.channelListHideTask != null) {
            this.channelListHideTask.dispose();
        }

        if (this.controlsHideTask != null) {
            this.controlsHideTask.dispose();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LinearLayout layoutChannels = this.binding.layoutChannels;
        boolean channelsVisible = UiUtilsKt.isVisible(layoutChannels);
        // While the channel list is shown, back, left and right act on it; otherwise up and down switch channels.
        if (channelsVisible) {
            switch (keyCode) {
                case 4:
                    this.hideChannelList();
                    return true;
                case 21:
                    this.previousCategory();
                    return true;
                case 22:
                    this.nextCategory();
                    return true;
                // Other keys keep the list open by restarting its 20-second hide timer before the
                // default handling.
                default:
                    this.showChannelList();
                    return super.onKeyUp(keyCode, event);
            }
        } else {
            switch (keyCode) {
                case 19:
                    this.channelUp();
                    return true;
                case 20:
                    this.channelDown();
                    return true;
                // Other keys reveal the controls and restart their hide timer.
                default:
                    this.showControls();
                    return super.onKeyUp(keyCode, event);
            }
        }
    }

    /**
     * Asks the repository for the stream after the current number, or after -1 when none is
     * selected; a null answer keeps the current stream. The overlay updates at once while playback
     * waits for the 200 ms debounce.
     */
    private final void channelUp() {
        ContentRepository repository = ContentRepository.INSTANCE;
        Stream current = this.selectedStream;
        Stream next = ContentRepository.getNextStreamDefault(repository, current != null ? current.getNum() : -1, 0L, 2, null);
        this.selectedStream = next == null ? this.selectedStream : next;
        this.updateNowPlaying();
        this.scheduleStreamUpdate();
    }

    /**
     * Same as channelUp, toward the previous stream.
     */
    private final void channelDown() {
        ContentRepository repository = ContentRepository.INSTANCE;
        Stream current = this.selectedStream;
        Stream previous = ContentRepository.getPreviousStreamDefault(repository, current != null ? current.getNum() : -1, 0L, 2, null);
        this.selectedStream = previous == null ? this.selectedStream : previous;
        this.updateNowPlaying();
        this.scheduleStreamUpdate();
    }

    /**
     * -1 is Activity.RESULT_OK, set for the caller before finishing when the inactivity countdown
     * runs out.
     */
    private final void finishWithResult() {
        this.setResult(-1);
        this.finish();
    }

    /**
     * Releases the player whenever the activity leaves the foreground; onResume reloads the
     * stream.
     */
    @Override
    protected void onPause() {
        this.getPlayerController().release();
        super.onPause();
    }

    /**
     * Every key or touch restarts the controls' hide timer and the inactivity period.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        this.showControls();
        TimerTask task = this.inactivityTask;
        if (task != null) {
            task.cancel();
        }

        this.scheduleInactivityTimer();
    }

    @Override
    protected void onResume() {
        this.playCurrentStream();
        super.onResume();
    }

    /**
     * Pauses when playing, otherwise resumes.
     */
    private final void togglePlayback() {
        if (this.getPlayerController().isPlaying()) {
            this.getPlayerController().pause();
        } else {
            this.getPlayerController().resume();
        }

    }

    /**
     * From here the static access$ methods give the helper classes in this package access to
     * private fields and methods.
     */
    public static final ActivityLivePlayerBinding access$getBinding$p(LivePlayerActivity activity) {
        return activity.binding;
    }

    public static final int access$getChannelIndex$p(LivePlayerActivity activity) {
        return activity.channelIndex;
    }

    public static final PlayerController access$getPlayerController(LivePlayerActivity activity) {
        return activity.getPlayerController();
    }

    public static final AppSettings access$getLiveSettings(LivePlayerActivity activity) {
        return activity.getLiveSettings();
    }

    public static final void access$channelDown(LivePlayerActivity activity) {
        activity.channelDown();
    }

    public static final void access$togglePlayback(LivePlayerActivity activity) {
        activity.togglePlayback();
    }

    public static final void access$playCurrentStream(LivePlayerActivity activity) {
        activity.playCurrentStream();
    }

    public static final void access$channelUp(LivePlayerActivity activity) {
        activity.channelUp();
    }

    public static final void access$finishWithResult(LivePlayerActivity activity) {
        activity.finishWithResult();
    }

    public static final void access$showChannelList(LivePlayerActivity activity) {
        activity.showChannelList();
    }

    public static final void access$setChannelIndex$p(LivePlayerActivity activity, int channelIndex) {
        activity.channelIndex = channelIndex;
    }

    public static final void access$setSelectedStream$p(LivePlayerActivity activity, Stream stream) {
        activity.selectedStream = stream;
    }

    public static final void access$showInactivityDialog(LivePlayerActivity activity) {
        activity.showInactivityDialog();
    }

    public static final void access$openChannelList(LivePlayerActivity activity) {
        activity.openChannelList();
    }

    public static final void access$scheduleInactivityTimer(LivePlayerActivity activity) {
        activity.scheduleInactivityTimer();
    }

    public static final void access$updateNowPlaying(LivePlayerActivity activity) {
        activity.updateNowPlaying();
    }

    /**
     * Builds AppSettings with this activity as its Context on first use.
     */
    final class SettingsProvider extends Lambda implements Function0 {
        SettingsProvider() {
            super(0);
        }

        @Override
        public final AppSettings invoke() {
            return new AppSettings(LivePlayerActivity.this);
        }
    }

    final class PlayerProvider extends Lambda implements Function0 {
        PlayerProvider() {
            super(0);
        }

        @Override
        public final PlayerController invoke() {
            return new PlayerController(LivePlayerActivity.this);
        }
    }

    final class TimeFormatProvider extends Lambda implements Function0 {
        TimeFormatProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            // A 12-hour setting gives "hh:mm a", e.g. 09:05 PM; any other value gives 24-hour
            // "HH:mm", e.g. 21:05.
            return LivePlayerActivity.this.getLiveSettings().getTimeFormat() == 12 ? "hh:mm a" : "HH:mm";
        }
    }

    final class ChannelAdapterProvider extends Lambda implements Function0 {
        ChannelAdapterProvider() {
            super(0);
        }

        @Override
        public final FocusAwareAdapter invoke() {
            // One row factory and one ChannelBinder, which holds this activity so row taps can
            // switch streams.
            return new FocusAwareAdapter(ChannelViewFactory.INSTANCE, new ChannelBinder(LivePlayerActivity.this));
        }
    }
}
