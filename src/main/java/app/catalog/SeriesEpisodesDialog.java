/*
 * Full-screen dialog that lists a series' seasons vertically, each row holding a horizontal list
 * of episode cards with artwork and watch progress. Episodes arrive as a map from season number to
 * episode list. populateSeasons sorts the keys, gives each season its own cached adapter and hands
 * the sorted numbers to the outer adapter, whose SeasonBinder links each row to its season's
 * adapter. A click plays the clicked episode's season from that episode and closes the dialog. A
 * long press opens a menu to watch, cast, download or open with an external player, and play and
 * cast requests go to the EpisodeListener.
 */
package app.catalog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.catalog2.ContentRepository;
import app.core.AppConstants;
import app.core.AppSettings;
import app.core.UiUtilsKt;
import app.dialogs.BaseFullscreenDialog;
import app.model.ExternalApp;
import app.ui.adapter.FocusAwareAdapter;
import app.ui.binding.MovieCardBinding;
import app.ui.binding.SeriesDetailsPopupBinding;

import com.innercircleltq2.ltq.R;
import com.brabetor.core.data.Episode;
import com.brabetor.core.data.Series;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.UserInfo;
import com.brabetor.core.data.VodInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SeriesEpisodesDialog extends BaseFullscreenDialog {

    public static final Companion Companion = new Companion(null);

    public static SeriesEpisodesDialog newInstance(Series series, Map map, EpisodeListener listener) {
        return Companion.newInstance(series, map, listener);
    }

    private SeriesDetailsPopupBinding binding;

    private Series series;

    private EpisodeListener listener;

    /**
     * Maps season number to that season's episode list; newInstance replaces it, and on recreation
     * it is replaced by the copy kept in the arguments.
     */
    private Map episodesBySeason = new HashMap();

    /**
     * One adapter per season number, created on demand by getSeasonAdapter and reused on later
     * binds.
     */
    private final Map seasonAdapters;

    /**
     * Read from AppStore on first use and then kept; together with userInfo it builds each
     * episode's stream URL for its watch progress.
     */
    private final kotlin.Lazy serverInfo;

    private final kotlin.Lazy userInfo;

    /**
     * Created on first read, with whatever context the dialog has at that moment.
     */
    private final kotlin.Lazy infoAdapter;

    /**
     * Created on first read; its SeasonBinder holds this dialog so each row can fetch its season's
     * adapter.
     */
    private final kotlin.Lazy seasonsAdapter;

    public SeriesEpisodesDialog() {
        this.seasonAdapters = new HashMap();
        this.serverInfo = kotlin.LazyKt.lazy(ServerInfoProvider.INSTANCE);
        this.userInfo = kotlin.LazyKt.lazy(UserInfoProvider.INSTANCE);
        this.infoAdapter = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public AppSettings invoke() {
                return new AppSettings(SeriesEpisodesDialog.this.getContext());
            }
        });
        this.seasonsAdapter = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public FocusAwareAdapter invoke() {
                return new FocusAwareAdapter(SeasonViewHolderFactory.INSTANCE, new SeasonBinder(SeriesEpisodesDialog.this));
            }
        });
    }

    /**
     * Used by the Companion to fill the private fields of a new dialog.
     */
    public static final void setListener(SeriesEpisodesDialog seriesEpisodesDialog, EpisodeListener episodeListener) {
        seriesEpisodesDialog.listener = episodeListener;
    }

    public static final void setEpisodes(SeriesEpisodesDialog seriesEpisodesDialog, Map map) {
        seriesEpisodesDialog.episodesBySeason = map;
    }

    public static final void setSeries(SeriesEpisodesDialog seriesEpisodesDialog, Series series) {
        seriesEpisodesDialog.series = series;
    }

    /**
     * Lets EpisodeRowBinder open the long-press menu.
     */
    public static final void onEpisodeLongClickStatic(SeriesEpisodesDialog seriesEpisodesDialog, int i, Episode episode, View view) {
        seriesEpisodesDialog.showEpisodeMenu(i, episode, view);
    }

    /**
     * Get-or-create: the first call for a season makes an adapter whose EpisodeRowBinder remembers
     * that season number, and later calls return the same adapter.
     */
    private final FocusAwareAdapter getSeasonAdapter(final int i) {
        Integer key = i;
        if (!seasonAdapters.containsKey(key)) {
            FocusAwareAdapter episodesAdapter = new FocusAwareAdapter(EpisodeViewHolderFactory.INSTANCE, new EpisodeRowBinder(i));
            seasonAdapters.put(key, episodesAdapter);
        }
        return (FocusAwareAdapter) seasonAdapters.get(i);
    }

    private final FocusAwareAdapter getSeasonsAdapter() {
        return (FocusAwareAdapter) this.seasonsAdapter.getValue();
    }

    private final ServerInfo getServerInfo() {
        return (ServerInfo) this.serverInfo.getValue();
    }

    private final UserInfo getUserInfo() {
        return (UserInfo) this.userInfo.getValue();
    }

    /**
     * i is the season of the long-pressed row; the chosen item is handled by
     * onEpisodeMenuItemClick.
     */
    private final void showEpisodeMenu(final int i, final Episode episode, View view) {
        ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.AppTheme_PopupMenu);
        // Gravity 17 centers the popup on the anchor.
        PopupMenu popupMenu = new PopupMenu(themedContext, view, 17);
        // Ids 1 to 5 are fixed, and onEpisodeMenuItemClick branches on them.
        popupMenu.getMenu().add(0, 1, 0, "Watch Now");
        popupMenu.getMenu().add(0, 2, 0, "Cast Screen");
        popupMenu.getMenu().add(0, 3, 0, "Download Episode");
        popupMenu.getMenu().add(0, 4, 0, "Download Season");
        Menu openWithMenu = popupMenu.getMenu().addSubMenu(0, 5, 1, "Open With");
        Context context = getContext();
        // Without a context there is no player list, and the Open With submenu stays empty.
        List list = context != null ? UiUtilsKt.getVideoPlayers(context) : null;
        int index = 0;
        if (list != null) {
            for (Object obj : list) {
                int next = index + 1;
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                }
                ExternalApp externalApp = (ExternalApp) obj;
                // player entries use item ids starting at 6
                index += 6;
                openWithMenu.add(1, index, 0, externalApp.getName());
                index = next;
            }
        }
        List players = list;
        // The same players list goes to the click handler, so an item id maps back to the app it
        // was built from.
        popupMenu.setOnMenuItemClickListener(menuItem -> onEpisodeMenuItemClick(SeriesEpisodesDialog.this, i, episode, players, menuItem));
        popupMenu.show();
    }

    /**
     * Returns false for every item.
     */
    private static final boolean onEpisodeMenuItemClick(SeriesEpisodesDialog dialog, int i, Episode episode, List playerList, MenuItem it) {
        int itemId = it.getItemId();
        if (itemId != 1) {
            if (itemId != 2) {
                if (itemId != 3) {
                    if (itemId != 4) {
                        // Id 5 is the submenu header itself; opening it needs no action.
                        if (itemId == 5) {
                            return false;
                        }
                        // Any other id is a player entry. Subtracting 6 gives its position, e.g.
                        // id 7 picks the second player; a position outside the list gives a null
                        // app.
                        int i2 = it.getItemId() - 6;
                        ExternalApp externalApp = playerList != null ? (ExternalApp) kotlin.collections.CollectionsKt.getOrNull(playerList, i2) : null;
                        EpisodeListener episodeListener = dialog.listener;
                        if (episodeListener != null) {
                            episodeListener.onStreamChosen(episode, externalApp);
                        }
                    } else {
                        Iterable<Episode> seasonEpisodes = (List) dialog.episodesBySeason.get(i);
                        if (seasonEpisodes != null) {
                            for (Episode seasonEpisode : seasonEpisodes) {
                                Toast.makeText(dialog.getContext(), AppConstants.instance.getDisabledMessage(), 1).show();
                            }
                        }
                    }
                } else {
                    // Download Episode only shows the disabled message.
                    Toast.makeText(dialog.getContext(), AppConstants.instance.getDisabledMessage(), 1).show();
                }
            } else {
                // Cast Screen passes just this episode to the listener.
                EpisodeListener episodeListener2 = dialog.listener;
                if (episodeListener2 != null) {
                    episodeListener2.onCastEpisode(episode);
                }
            }
        } else {
            // Watch Now plays the long-pressed season starting from this episode. A season missing
            // from the map gives an empty list and index -1.
            List episodes = (List) dialog.episodesBySeason.get(i);
            if (episodes == null) {
                episodes = new ArrayList();
            }
            EpisodeListener episodeListener3 = dialog.listener;
            if (episodeListener3 != null) {
                episodeListener3.onPlayEpisode(episodes, episodes.indexOf(episode));
            }
        }
        return false;
    }

    private final void populateSeasons() {
        // HashMap key order is not numeric, so the keys are sorted first, e.g. 2, 10, 1 become 1,
        // 2, 10.
        List seasons = kotlin.collections.CollectionsKt.sortedWith(episodesBySeason.keySet(), new KeyComparator());
        for (Map.Entry entry : (Set<Map.Entry>) episodesBySeason.entrySet()) {
            // Makes sure the season's adapter exists before its list is submitted to it.
            getSeasonAdapter(((Number) entry.getKey()).intValue());
            FocusAwareAdapter listAdapter = (FocusAwareAdapter) seasonAdapters.get(entry.getKey());
            if (listAdapter != null) {
                listAdapter.submitList((List) entry.getValue());
            }
            FocusAwareAdapter adapter = (FocusAwareAdapter) seasonAdapters.get(entry.getKey());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The outer list then gets the sorted season numbers, and SeasonBinder attaches each row
        // to the adapter filled above.
        getSeasonsAdapter().submitList(seasons);
        getSeasonsAdapter().notifyDataSetChanged();
    }

    /**
     * A dialog that the system recreates takes its seasons from the arguments and reports to the
     * screen that opened it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when restoring; a fresh dialog keeps what newInstance set.
        if (savedInstanceState != null) {
            episodesBySeason = (Map) requireArguments().getSerializable("episodes");
            // After recreation the listener is set only if the parent fragment implements
            // EpisodeListener; otherwise it stays null, and play and cast requests reach no one.
            if (getParentFragment() instanceof EpisodeListener) {
                listener = (EpisodeListener) getParentFragment();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SeriesDetailsPopupBinding inflated = SeriesDetailsPopupBinding.inflate(inflater, container, false);
        // Kept so onViewCreated can reach the list view.
        binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = binding.dataList;
        // Orientation 1 is vertical; the PagerSnapHelper below makes a fling settle on one season
        // row at a time.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(getSeasonsAdapter());
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        populateSeasons();
    }

    @Override
    public int getTheme() {
        return R.style.Theme_AppCompat_NoActionBar;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Gravity 17 centers the window, the background is translucent black, and -1, -1 makes
            // it match the parent in both directions.
            window.getAttributes().gravity = 17;
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#bb000000")));
            window.setLayout(-1, -1);
        }
        return dialog;
    }

    /**
     * These static accessors give SeasonBinder and EpisodeRowBinder access to private state.
     */
    public static final FocusAwareAdapter getSeasonAdapterOf(SeriesEpisodesDialog dialog, int i) {
        return dialog.getSeasonAdapter(i);
    }

    public static final EpisodeListener getListenerOf(SeriesEpisodesDialog receiver) {
        return receiver.listener;
    }

    public static final Map getEpisodesOf(SeriesEpisodesDialog receiver) {
        return receiver.episodesBySeason;
    }

    public static final ServerInfo getServerInfoOf(SeriesEpisodesDialog dialog) {
        return dialog.getServerInfo();
    }

    public static final UserInfo getUserInfoOf(SeriesEpisodesDialog dialog) {
        return dialog.getUserInfo();
    }

    /**
     * Binds one episode card for a fixed season number, taken from the adapter's season key;
     * focus, click and long press are wired again on each bind.
     */
    private final class EpisodeRowBinder extends kotlin.jvm.internal.Lambda implements Function3 {
        private final int season;

        EpisodeRowBinder(int season) {
            super(3);
            this.season = season;
        }

        private void onFocusChange(View view, boolean hasFocus) {
            Function3 focusScale = UiUtilsKt.getFocusScaleAnimator();
            // Passes the focus state and a scale of 1.05 to the shared focus-scale animator.
            focusScale.invoke(view, hasFocus, 1.05F);
        }

        private void onClick(SeriesEpisodesDialog dialog, Episode episode, View view) {
            // play the whole season the clicked episode belongs to
            Iterator iterator = getEpisodesOf(dialog).entrySet().iterator();
            Object found;
            // Linear search for the map entry whose key equals the episode's own season; found
            // ends as null when no key matches.
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (((Number) ((Map.Entry) found).getKey()).intValue() != episode.getSeason());
            Map.Entry entry = (Map.Entry) found;
            List episodes;
            // A missing season or list falls back to an empty list, so indexOf gives -1.
            if (entry == null || (episodes = (List) entry.getValue()) == null) {
                episodes = new ArrayList();
            }
            EpisodeListener episodeListener = getListenerOf(dialog);
            if (episodeListener != null) {
                episodeListener.onPlayEpisode(episodes, episodes.indexOf(episode));
            }
            // Closes the dialog after the hand-off, even when there is no listener.
            dialog.dismiss();
        }

        private boolean onLongClick(SeriesEpisodesDialog dialog, int seasonNumber, Episode episode, View view) {
            // Returns true so the long press is consumed and no click follows it.
            onEpisodeLongClickStatic(dialog, seasonNumber, episode, view);
            return true;
        }

        public final void bind(MovieCardBinding binding, int position, Episode episode) {
            TextView title = binding.title;
            // Episodes numbered 0 or below hide the title instead of showing "Episode 0".
            if (episode.getEpisodeNum() > 0) {
                title.setText("Episode " + episode.getEpisodeNum());
                UiUtilsKt.show(title);
            } else {
                UiUtilsKt.hide(title);
            }
            ImageView poster = binding.poster;
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(poster);
            VodInfo info = episode.getInfo();
            // Shows the poster drawable while the image loads and when loading fails.
            requestManager.load(info != null ? info.getMovieImage() : null)
                    .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.poster)
                    .error(R.drawable.poster)).into(poster);
            View card = binding.card;
            SeriesEpisodesDialog dialog = SeriesEpisodesDialog.this;
            int seasonNumber = season;
            // Listeners are replaced on every bind, so a recycled card acts on its current
            // episode.
            card.setOnFocusChangeListener((v, hasFocus) -> onFocusChange(v, hasFocus));
            card.setOnClickListener(v -> onClick(dialog, episode, v));
            card.setOnLongClickListener(v -> onLongClick(dialog, seasonNumber, episode, v));
            ProgressBar progress = binding.progress;
            SeriesEpisodesDialog owner = SeriesEpisodesDialog.this;
            // Watch progress is looked up by the episode's stream URL, built from the user and
            // server info.
            progress.setProgress(ContentRepository.INSTANCE.getPlayerPercent(episode.channelUrl(getUserInfoOf(owner), getServerInfoOf(owner))));
            // The bar is hidden by default. Above 95 the watched mark shows instead, and from 1 to
            // 95 the bar shows: 40 shows a bar at 40, 97 shows the watched mark, and 0 shows
            // neither.
            progress.setVisibility(View.GONE);
            if (progress.getProgress() > 95) {
                binding.watchedIndicator.setVisibility(View.VISIBLE);
            } else {
                binding.watchedIndicator.setVisibility(View.GONE);
                if (progress.getProgress() > 0) {
                    binding.progress.setProgress(progress.getProgress());
                    binding.progress.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public Object invoke(Object binding, Object position, Object episode) {
            bind((MovieCardBinding) binding, ((Number) position).intValue(), (Episode) episode);
            return kotlin.Unit.INSTANCE;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The series, episode map and listener are kept in fields; the episode map is also kept in
         * the arguments, so a dialog that the system recreates shows the same seasons.
         */
        public final SeriesEpisodesDialog newInstance(Series series, Map map, SeriesEpisodesDialog.EpisodeListener episodeListener) {
            SeriesEpisodesDialog dialog = new SeriesEpisodesDialog();
            Bundle arguments = new Bundle();
            // A shallow copy is stored, so later changes to the caller's map do not reach the
            // arguments.
            arguments.putSerializable("episodes", new HashMap(map));
            dialog.setArguments(arguments);

            SeriesEpisodesDialog created = dialog;
            SeriesEpisodesDialog.setSeries(created, series);
            SeriesEpisodesDialog.setEpisodes(created, map);
            SeriesEpisodesDialog.setListener(created, episodeListener);
            return dialog;
        }
    }

    /**
     * Receives the dialog's requests: a season list with a start index, an episode with the chosen
     * external app (null when no player matched), and cast requests.
     */
    public interface EpisodeListener {
        /**
         * i is the start position in the list; it is -1 when the episode is not in the list.
         */
        void onPlayEpisode(List<Episode> list, int i);

        void onStreamChosen(Episode episode, ExternalApp externalApp);

        void onCastEpisode(Episode episode);
    }
}
