/*
 * Once attached to a window, the view queries live categories filtered by whether a parental PIN
 * is set, and keeps a change listener on the results. Each delivery freezes the list, resets to
 * the first category and shows it. The left/right arrow keys and the two buttons move currentIndex
 * around the list with wraparound. Showing a category loads its streams into a fresh StreamAdapter
 * on the channel list, and a selected Stream goes to the listener set through
 * setOnChannelClickListener. Detaching removes the change listener and drops the query.
 */
package com.brabetor.ltq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.adapter.StreamAdapter;
import app.catalog2.ContentRepository;
import app.core.AppSettings;
import app.ui.binding.PlaylistViewBinding;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.Bugsnag;
import com.brabetor.core.data.Category;
import com.brabetor.core.data.Stream;

import io.realm.RealmResults;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Category carousel: shows the live categories from [ContentRepository]
 * and lists the streams of the selected one.
 */
public final class PlaylistView extends FrameLayout {

    /**
     * Binding and settings are created on first read, so the layout is inflated by the first
     * getBinding call, for example in onFinishInflate.
     */
    private final Lazy binding$delegate;
    private final Lazy prefs$delegate;
    private final Function2<RealmModel, TextView, Unit> titleFormatter;
    private Function1<? super Stream, Unit> channelClickListener;
    private final Function1<RealmModel, Unit> channelClickHandler;
    /**
     * Starts empty, so navigation and title updates do nothing until categories arrive. Each
     * delivery replaces it with a frozen snapshot of the Realm results.
     */
    private List<Category> categories;
    /**
     * Held only while attached, so that its change listeners can be removed on detach.
     */
    private RealmResults<Category> liveCategories;
    /**
     * Stays -1 until the first delivery sets it to 0. After that, nextCategory and
     * previousCategory keep it within 0..categories.size()-1 by wrapping around.
     */
    private int currentIndex;

    /**
     * Delegates to the 3-arg constructor with no default style attribute.
     */
    public PlaylistView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaylistView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.binding$delegate = LazyKt.lazy(new PlaylistBindingFactory(context, this));
        this.prefs$delegate = LazyKt.lazy(new PlaylistPrefsFactory(context));
        this.titleFormatter = PlaylistTitleFormatter.INSTANCE;
        this.categories = new ArrayList<>();
        this.currentIndex = -1;
        this.channelClickHandler = new ItemClickListener();
    }

    /**
     * Default-argument bridge: bit 2 of the mask replaces attrs with null and bit 4 replaces
     * defStyleAttr with 0. For example, mask 6 gives (context, null, 0).
     */
    public PlaylistView(Context context, AttributeSet attrs, int defStyleAttr, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attrs, (i & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setOnChannelClickListener(@Nullable Function1<? super Stream, Unit> function1) {
        this.channelClickListener = function1;
    }

    @Nullable
    public final Function1<? super Stream, Unit> getOnChannelClickListener() {
        return this.channelClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped in edit mode, so no repository query runs when layout tools render the view.
        if (!isInEditMode()) {
            loadCategories();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the listeners stops later deliveries from updating a detached view. A reattach
        // runs loadCategories again and creates a fresh query.
        if (this.liveCategories != null) {
            this.liveCategories.removeAllChangeListeners();
            this.liveCategories = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        PlaylistViewBinding binding = getBinding();

        binding.rvChannels.setLayoutManager(new CenterLinearLayoutManager(getContext(), 1, false));
        binding.btnNextCategory.setOnClickListener(v -> nextCategory());
        binding.btnPrevCategory.setOnClickListener(v -> previousCategory());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys are handled on ACTION_UP only.
        if ((event != null ? Integer.valueOf(event.getAction()) : null) != 1) {
            return super.dispatchKeyEvent(event);
        }

        // Left moves back and right moves forward, and both consume the event. Any other key goes
        // to the default dispatch.
        int keyCode = event.getKeyCode();
        if (keyCode != 21) { // KeyEvent.KEYCODE_DPAD_LEFT
            if (keyCode != 22) { // KeyEvent.KEYCODE_DPAD_RIGHT
                return super.dispatchKeyEvent(event);
            }
            nextCategory();
        } else {
            previousCategory();
        }
        return true;
    }

    private final void loadCategories() {
        // The breadcrumb records the same parental PIN flag that goes into the query, so a report
        // shows which filter produced the categories.
        Bugsnag.leaveBreadcrumb(
                "PlaylistView:updateCategories calling Core:getLiveCategories",
                MapsKt.mapOf(TuplesKt.to("isLocked", getPrefs().isParentalPinSet())),
                BreadcrumbType.LOG
        );
        // The results are kept in a field so that the listener stays registered and can be removed
        // on detach.
        this.liveCategories = (RealmResults<Category>) ContentRepository.INSTANCE.getLiveCategories(
                false,
                false,
                getPrefs().isParentalPinSet(),
                false
        );
        // Runs on each change of the results, including the first load. An empty result is
        // reported but still replaces the list, so the title keeps its old text and the failed
        // lookup in showStreams is caught there.
        this.liveCategories.addChangeListener((categories, changeSet) -> {
            if (categories.isEmpty()) {
                Bugsnag.notify(new Throwable("PlaylistView:updateCategories:Live categories no data received"));
            } else {
                Bugsnag.leaveBreadcrumb(
                        "PlaylistView:updateCategories:Live categories received",
                        MapsKt.mapOf(TuplesKt.to("size", categories.size())),
                        BreadcrumbType.LOG
                );
            }
            // Freezing gives a snapshot that later changes do not alter. The index goes back to 0
            // because the old position may not exist in the new list.
            this.categories = categories.freeze();
            this.currentIndex = 0;
            showCurrentCategory();
        });
    }

    private final void showCurrentCategory() {
        if (!this.categories.isEmpty()) {
            // Guarded because get(currentIndex) would throw on an empty list.
            getBinding().txtCategory.setText(this.categories.get(this.currentIndex).getCategoryName());
        }
        showStreams();
    }

    /**
     * Moves forward with wraparound: with 3 categories, index 2 goes to 0, and any other index
     * rises by one.
     */
    private final void nextCategory() {
        if (this.categories.isEmpty()) {
            return;
        }

        if (this.currentIndex + 1 >= this.categories.size()) {
            this.currentIndex = 0;
        } else {
            this.currentIndex++;
        }
        showCurrentCategory();
    }

    /**
     * Moves backward with wraparound: with 3 categories, index 0 goes to 2, and any other index
     * drops by one.
     */
    private final void previousCategory() {
        if (this.categories.isEmpty()) {
            return;
        }
        if (this.currentIndex - 1 < 0) {
            this.currentIndex = this.categories.size() - 1;
        } else {
            this.currentIndex--;
        }
        showCurrentCategory();
    }

    /**
     * Builds a new adapter on every category change, with the streams selected by the current
     * category's id, and wires in the shared title formatter and selection handler.
     */
    private final void showStreams() {
        try {
            RealmResults<Stream> streams = ContentRepository.getStreamsByCategoryDefault(ContentRepository.INSTANCE,
                    this.categories.get(this.currentIndex).getCategoryId(), false, null, 6, null
            );

            StreamAdapter adapter = new StreamAdapter(streams);
            adapter.setOnTitleBind(titleFormatter);
            adapter.setOnSelect(channelClickHandler);
            getBinding().rvChannels.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private final PlaylistViewBinding getBinding() {
        return (PlaylistViewBinding) binding$delegate.getValue();
    }

    private final AppSettings getPrefs() {
        return (AppSettings) this.prefs$delegate.getValue();
    }

    /**
     * Adapter selection callback that passes only Stream items on. The channel listener is read at
     * click time, so a listener set later still gets clicks, and a null listener or a non-Stream
     * item does nothing.
     */
    private final class ItemClickListener extends Lambda implements Function1 {
        ItemClickListener() {
            super(1);
        }

        public final void onItemSelected(@NotNull RealmModel item) {
            if (item instanceof Stream) {
                Function1<? super Stream, Unit> listener = getOnChannelClickListener();
                if (listener != null) {
                    listener.invoke((Stream) item);
                }
            }
        }

        @Override
        public Object invoke(Object item) {
            onItemSelected((RealmModel) item);
            return Unit.INSTANCE;
        }
    }

}
