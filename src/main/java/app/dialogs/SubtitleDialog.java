/*
 * Presents the available subtitle tracks as a focusable list in a full-window dialog and reports
 * the one the user picks. Factory.newInstance stores the tracks, the player, the callback and the
 * player's current subtitle language as the selected language. onViewCreated sets up a vertical
 * RecyclerView with a lazily built adapter whose rows ItemViewFactory creates and ItemBinder
 * binds. ItemBinder reads and writes selectedLanguage and the callback through the static
 * accessors here. After the list is filled, focus moves to the row of the selected language once
 * layout has run.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.TrackOption;
import app.ui.adapter.FocusAwareAdapter;
import app.ui.binding.SubtitleTrackListDialogBinding;

import dev.sajidali.onplayer.core.Player;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SubtitleDialog extends BaseFullscreenDialog {
    public static final Factory Companion = new Factory(null);
    /**
     * Built on first use in onViewCreated, with an ItemBinder that holds this dialog so each row
     * reads selectedLanguage when it is bound.
     */
    private final Lazy adapter$delegate;
    private SubtitleTrackListDialogBinding binding;
    private Function1 onSubtitleSelected;
    private Player player;
    /**
     * Compared by value against each track's language to highlight and focus the matching row.
     * Null is allowed.
     */
    private String selectedLanguage;
    private List subtitleTracks;

    public SubtitleDialog() {
        final class AdapterInitializer extends Lambda implements Function0 {
            AdapterInitializer() {
                super(0);
            }

            @Override
            public final FocusAwareAdapter invoke() {
                return new FocusAwareAdapter(ItemViewFactory.INSTANCE, new ItemBinder(SubtitleDialog.this));
            }
        }
        adapter$delegate = LazyKt.lazy(new AdapterInitializer());
        // newInstance replaces this default with the player's language, or with null when no
        // player is given.
        selectedLanguage = "disable";
    }

    /**
     * These static accessors let ItemBinder and Factory reach the private fields from outside the
     * instance.
     */
    public static final void setOnSubtitleSelected(SubtitleDialog subtitleDialog, Function1 function1) {
        subtitleDialog.onSubtitleSelected = function1;
    }

    public static final void setSubtitleTracks(SubtitleDialog subtitleDialog, List list) {
        subtitleDialog.subtitleTracks = list;
    }

    public static final String getSelectedLanguage(SubtitleDialog subtitleDialog) {
        return subtitleDialog.selectedLanguage;
    }

    public static final Function1 getOnSubtitleSelected(SubtitleDialog subtitleDialog) {
        return subtitleDialog.onSubtitleSelected;
    }

    public static final void setPlayer(SubtitleDialog subtitleDialog, Player player) {
        subtitleDialog.player = player;
    }

    public static final void setSelectedLanguage(SubtitleDialog subtitleDialog, String language) {
        subtitleDialog.selectedLanguage = language;
    }

    private final FocusAwareAdapter getAdapter() {
        return (FocusAwareAdapter) adapter$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        SubtitleTrackListDialogBinding inflate = SubtitleTrackListDialogBinding.inflate(layoutInflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SubtitleTrackListDialogBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        RecyclerView recyclerView = binding2.recyclerSubtitleTracks;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(getAdapter());
        // Filling happens after the adapter is attached, so notifyDataSetChanged reaches a
        // RecyclerView that is already set up.
        refreshTrackList();
    }

    private static final void onCancelled(DialogInterface dialogInterface) {
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        // The cancel listener does nothing. Cancelling the dialog closes it without calling
        // onSubtitleSelected and without changing the language.
        onCreateDialog.setOnCancelListener(dialogInterface -> onCancelled(dialogInterface));
        return onCreateDialog;
    }

    private final void refreshTrackList() {
        List<TrackOption> list = this.subtitleTracks;
        // With no track list, the adapter is left as it is and only the focus step is posted,
        // which then finds nothing to do.
        if (list != null) {
            getAdapter().setItems(list);
            getAdapter().notifyDataSetChanged();
        }
        SubtitleTrackListDialogBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        RecyclerView recyclerView = binding2.recyclerSubtitleTracks;
        SubtitleDialog subtitleDialog = this;
        // Posted so it runs after the pending layout pass, because row view holders do not exist
        // until the RecyclerView has laid out its children.
        recyclerView.post(() -> focusSelectedTrack(subtitleDialog, recyclerView));
    }

    private static final void focusSelectedTrack(SubtitleDialog subtitleDialog, RecyclerView recyclerView) {
        RecyclerView.ViewHolder findViewHolderForAdapterPosition;
        Intrinsics.checkNotNullParameter(subtitleDialog, "this$0");
        Intrinsics.checkNotNullParameter(recyclerView, "$this_apply");
        List<TrackOption> list = subtitleDialog.subtitleTracks;
        if (list != null) {
            int i = 0;
            for (TrackOption trackOption : list) {
                int i2 = i + 1;
                // Kotlin's indexed-loop guard: the index only turns negative after wrapping past
                // Integer.MAX_VALUE, and then it throws instead of continuing.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
                // a match beyond the visible part of a long list gets no focus. The loop does not
                // stop at the first match; if two laid-out tracks share the language, the later
                // one requests focus last.
                if (Intrinsics.areEqual((Object) trackOption.getLanguage(), (Object) subtitleDialog.selectedLanguage) && (findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(i)) != null) {
                    View view = findViewHolderForAdapterPosition.itemView;
                    if (view != null) {
                        view.requestFocus();
                    }
                }
                i = i2;
            }
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The list and the callback must be non-null; the player may be null, which gives a null
         * selected language. For example, a player reporting "en" makes the row whose language is
         * "en" highlighted and focused.
         */
        public final SubtitleDialog newInstance(List list, Player player, Function1 function1) {
            Intrinsics.checkNotNullParameter(list, "subtitleTrackInfoList");
            Intrinsics.checkNotNullParameter(function1, "subTitleSelected");
            SubtitleDialog subtitleDialog = new SubtitleDialog();
            SubtitleDialog.setOnSubtitleSelected(subtitleDialog, function1);
            SubtitleDialog.setSelectedLanguage(subtitleDialog, player != null ? player.getSubtitleLanguage() : null);
            SubtitleDialog.setSubtitleTracks(subtitleDialog, list);
            SubtitleDialog.setPlayer(subtitleDialog, player);
            return subtitleDialog;
        }
    }
}
