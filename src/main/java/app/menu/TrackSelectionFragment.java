/*
 * Lists a player's audio or subtitle tracks as focusable rows and applies the one the user picks.
 * When the view is created, the fragment reads the track list and current selection from the
 * constructor's player. It turns each track into a TrackOption labelled with a display language
 * name where possible, after a leading "Disable" option with id "disable". A lazily built adapter
 * renders rows through TrackViewHolderFactory and TrackItemBinder. The binder highlights the row
 * whose id equals selectedTrackId and, on click, sends the choice to the player and then to the
 * constructor's callback, while refreshTracks loads the list into the adapter and focuses the
 * selected row.
 */
package app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui.adapter.FocusAwareAdapter;
import app.ui.binding.FragmentSubtitleAudioTrackBinding;
import app.ui.binding.TrackItemBinding;

import dev.sajidali.onplayer.core.Player;

import app.model.TrackOption;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import media.MediaTrack;

import kotlin.collections.CollectionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.innercircleltq2.ltq.R;

public final class TrackSelectionFragment extends BaseContentFragment {
    private final Player currentPlayer;
    private final Function1<TrackOption, Unit> onTrackSelected;
    private Player activePlayer;
    private FragmentSubtitleAudioTrackBinding binding;
    /**
     * Built on the first getAdapter call; the binder keeps a reference to this fragment so it
     * reads selectedTrackId and activePlayer at bind and click time rather than at construction.
     */
    private final Lazy adapter = LazyKt.lazy(() -> new FocusAwareAdapter<>(
            TrackViewHolderFactory.INSTANCE,
            new TrackItemBinder(this)
    ));
    /**
     * Null until onViewCreated builds it, and refreshTracks skips the adapter update while it is
     * null.
     */
    private List<TrackOption> tracks;
    /**
     * "disable" is the id of the leading row, so that row counts as selected until the player
     * reports a track.
     */
    private String selectedTrackId = "disable";
    private final boolean isAudio;
    public TrackSelectionFragment(boolean isAudio, Player currentPlayer, Function1<TrackOption, Unit> trackSelected) {
        this.isAudio = isAudio;
        this.currentPlayer = currentPlayer;
        this.onTrackSelected = trackSelected;
    }


    /**
     * The Lazy is untyped, so the value is cast to the adapter's generic type on every access.
     */
    private FocusAwareAdapter<TrackItemBinding, TrackOption> getAdapter() {
        return (FocusAwareAdapter<TrackItemBinding, TrackOption>) adapter.getValue();
    }

    /**
     * Needs binding, so it can only run after onCreateView has set it.
     */
    private void refreshTracks() {
        List<TrackOption> data = tracks;
        if (data != null) {
            getAdapter().setItems(data);
            getAdapter().notifyDataSetChanged();
        }

        RecyclerView recyclerView = binding.recyclerSubtitleTracks;

        // Focus the row of the currently selected track once the list is laid out
        recyclerView.post(() -> {
            if (tracks != null) {
                for (int i = 0; i < tracks.size(); i++) {
                    TrackOption track = tracks.get(i);
                    // If several options share the selected id, each matching row requests focus
                    // in turn and the last one keeps it.
                    if (Intrinsics.areEqual(track.getId(), selectedTrackId)) {
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                        if (viewHolder != null) {
                            View itemView = viewHolder.itemView;
                            if (itemView != null) {
                                itemView.requestFocus();
                            }
                        }
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflated without attaching to container, because the returned root is attached by the
        // fragment framework.
        FragmentSubtitleAudioTrackBinding binding = FragmentSubtitleAudioTrackBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        ConstraintLayout constraintLayout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // With a null player both track lists come out null, so only the Disable row is shown and
        // clicks reach only the callback.
        activePlayer = this.currentPlayer;

        List<MediaTrack> tracks;
        FragmentSubtitleAudioTrackBinding viewBinding = binding;
        RecyclerView recyclerView = viewBinding.recyclerSubtitleTracks;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(getAdapter());
        if (isAudio) {
            Player player = activePlayer;
            List<MediaTrack> audioTracks = player != null ? player.getAudioTracks() : null;
            tracks = audioTracks;
        } else {
            Player player = activePlayer;
            List<MediaTrack> subtitleTracks = player != null ? player.getSubtitleTracks() : null;
            tracks = subtitleTracks;
        }
        String previousTrackId = selectedTrackId;
        // Example: for audio, a player reporting no selection sets this to null, and since null
        // matches no option id, no row is highlighted.
        selectedTrackId = isAudio ? (activePlayer != null ? activePlayer.getSelectedAudioTrackId() : null) : (activePlayer != null ? activePlayer.getSelectedSubtitleTrackId() : null);
        // Subtitles keep the previous selection when the player reports none
        if (selectedTrackId == null && !isAudio) {
            this.selectedTrackId = previousTrackId;
        }
        // The field gets a fresh list on each view creation, so a recreated view does not repeat
        // rows; Disable is always position 0, so the player's track i sits at adapter position i +
        // 1.
        List<TrackOption> trackOptions = this.tracks = new ArrayList<>();
        TrackOption trackOption = new TrackOption();
        trackOption.setLabel("Disable");
        trackOption.setId("disable");
        trackOptions.add(trackOption);
        if (tracks != null) {
            int index = 0;
            for (Object element : tracks) {
                // The counter is only checked for wrapping past Integer.MAX_VALUE into negatives.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                MediaTrack track = (MediaTrack) element;
                TrackOption trackOpt = new TrackOption();
                // Linear scan over the two-letter ISO 639 codes Locale knows, rebuilt for every
                // track.
                String[] isoLanguages = Locale.getISOLanguages();
                Intrinsics.checkNotNullExpressionValue(
                        isoLanguages,
                        "getISOLanguages()"
                );
                int length = isoLanguages.length;

                String language;
                int lang = 0;

                // Show the language's display name when the track's code is a known ISO language
                while (true) {
                    if (lang >= length) {
                        language = null;
                        break;
                    }
                    language = isoLanguages[lang];

                    // Example: a track language "fr" stops the scan at "fr" and becomes its
                    // display name in the default locale; "fre" or null matches nothing and the
                    // raw value is used as the label.
                    if (Intrinsics.areEqual(language, track.getLanguage()))
                        break;

                    lang++;
                }

                language = language != null ? new Locale(language).getDisplayLanguage() : null;
                trackOpt.setLabel(language == null ? track.getLanguage() : language);
                trackOpt.setId(track.getId());
                List<TrackOption> list = this.tracks;
                if (list != null) {
                    list.add(trackOpt);
                }

                // Refreshing after each added track redraws the adapter with the list as it grows,
                // and the call after the loop covers an empty or null track list.
                refreshTracks();
                ++index;
            }
        }
        refreshTracks();
    }


    /**
     * Creates the row binding for each new view holder; the integer argument is not used.
     */
    static final class TrackViewHolderFactory extends Lambda<TrackItemBinding> implements Function2<ViewGroup, Integer, TrackItemBinding> {
        static final TrackViewHolderFactory INSTANCE = new TrackViewHolderFactory();

        TrackViewHolderFactory() {
            // Passes the arity, two parameters, to the function base class.
            super(2);
        }

        public final TrackItemBinding createViewHolder(@NonNull ViewGroup parent, int position) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            return  TrackItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }

        @Override
        public TrackItemBinding invoke(ViewGroup parent, Integer position) {
            return createViewHolder(parent, position);
        }
    }

    /**
     * Binds one TrackOption to a row: sets its label, marks the current selection and wires the
     * click that applies the choice.
     */
    static final class TrackItemBinder extends Lambda<Unit> implements Function3<TrackItemBinding, Integer, TrackOption, Unit> {
        private final TrackSelectionFragment fragment;

        TrackItemBinder(TrackSelectionFragment fragment) {
            super(3);
            this.fragment = fragment;
        }

        /**
         * "disable" is sent to the player as null, and any other id is passed through unchanged;
         * the callback runs even when there is no player. selectedTrackId is not changed here, so
         * the highlight moves only when the view is built again.
         */
        private static final void onItemClick(TrackSelectionFragment fragment, TrackOption data, View view) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(data, "$data");
            Player player;
            if (fragment.isAudio) {
                if (Intrinsics.areEqual(data.getId(), "disable")) {
                    player = fragment.activePlayer;
                    if (player != null) {
                        player.selectAudioTrack(null);
                    }
                } else {
                    player = fragment.activePlayer;
                    if (player != null) {
                        player.selectAudioTrack(data.getId());
                    }
                }
            } else if (Intrinsics.areEqual(data.getId(), "disable")) {
                player = fragment.activePlayer;
                if (player != null) {
                    player.selectSubtitleTrack(null);
                }
            } else {
                player = fragment.activePlayer;
                if (player != null) {
                    player.selectSubtitleTrack(data.getId());
                }
            }
            fragment.onTrackSelected.invoke(data);
        }

        public final void bind(@NonNull TrackItemBinding itemBinding, int position, @NonNull TrackOption data) {
            Intrinsics.checkNotNullParameter(itemBinding, "$this$$receiver");
            Intrinsics.checkNotNullParameter(data, "data");
            TrackItemBinding viewBinding = itemBinding;
            TrackSelectionFragment f = this.fragment;
            viewBinding.title.setText(data.getLabel());
            View container = viewBinding.container;
            // Rows must be focusable for requestFocus in refreshTracks and for key navigation to
            // reach them.
            container.setFocusable(true);
            if (Intrinsics.areEqual(f.selectedTrackId, data.getId())) {
                // If colorPrimary does not resolve, typedValue.data keeps its default 0, which as
                // a color is fully transparent.
                TypedValue typedValue = new TypedValue();
                Context context = container.getContext();

               if (context != null) {
                   Resources.Theme theme = context.getTheme();

                   if (theme != null) {
                       theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
                   }
               }

                container.setBackgroundColor(typedValue.data);
            } else {
                // Unselected rows use the selector drawable, while the selected row gets a flat
                // color that replaces it.
                container.setBackgroundResource(R.drawable.item_selector);
            }

            // A new listener is set on every bind, so a recycled row always clicks with the data
            // it currently shows.
            container.setOnClickListener((v) -> {
                onItemClick(f, data, v);
            });
        }

        @Override
        public Unit invoke(TrackItemBinding itemBinding, Integer position, TrackOption data) {
            bind(itemBinding, position, data);
            return Unit.INSTANCE;
        }
    }
}
