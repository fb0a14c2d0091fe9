package app.catalog2;

import aa.d0_2;
import aa.h_2;
import aa.n_2;

import android.util.Log;

import app.xmltv.XmltvHttpSource;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.j_2;
import com.brabetor.api.XApi;
import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.Category;
import com.brabetor.core.data.Epg;
import com.brabetor.core.data.Favorite;
import com.brabetor.core.data.PlayerPosition;
import com.brabetor.core.data.Profile;
import com.brabetor.core.data.Series;
import com.brabetor.core.data.Stream;
import com.brabetor.core.data.UserInfo;

import ia.b_2;

import io.realm.RealmQuery;
import io.realm.g1_2;
import io.realm.j1_2;
import io.realm.n0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ka.l_2;

import la.m_2;
import la.s_2;

import org.joda.time.DateTime;

import t8.f_2;
import t8.k_2;
import t8.p_2;

/**
 * Central data source: syncs categories, streams and series into Realm and
 * reads the library, favorites, player positions and EPG back from it.
 */
public final class ContentRepository {

    /**
     * Shared single instance; the handler classes and the static helpers all reach the repository
     * through it.
     */
    public static final ContentRepository INSTANCE = new ContentRepository();

    /**
     * Single that fetches all content types and saves them. Filled in by [initialize].
     */
    private static p_2 zippedSync = null;

    private ContentRepository() {}

    /** The stored credentials. */
    private UserInfo getCurrentUserInfo() {
        return AppStore.INSTANCE.getUserInfo();
    }

    // ── reads ─────────────────────────────────────────────────────────────────

    /**
     * Live categories ordered by [Category.order].
     */
    public g1_2 getLiveCategories(
            boolean shouldIncludeAll,
            boolean shouldIncludeFavorite,
            boolean isLocked,
            boolean shouldIncludeEmpty) {
        j_2.c("Core:getLiveCategories called",
                d0_2.i(
                        z9.p_2.a("shouldIncludeAll", shouldIncludeAll),
                        z9.p_2.a("shouldIncludeFavorite", shouldIncludeFavorite),
                        z9.p_2.a("isLocked", isLocked),
                        z9.p_2.a("shouldIncludeEmpty", shouldIncludeEmpty)),
                BreadcrumbType.LOG);
        n0_2 realm = n0_2.H0();
        RealmQuery q = realm.R0(Category.class).o("type", "live").I("order");
        // Ids -1 and -2 are the synthetic All and Favorites rows that saveCategories prepends for
        // "live".
        if (!shouldIncludeAll) {
            q.G("categoryId", -1);
        }
        if (!shouldIncludeFavorite) {
            q.G("categoryId", -2);
        }
        if (isLocked) {
            q.l("locked", Boolean.FALSE);
        }
        // Walks every stored category, of any type, and excludes each one with no live streams.
        // Ids of 0 or below are counted through countLiveStreams, which counts favorites for them.
        // This costs one count query per stored category.
        if (!shouldIncludeEmpty) {
            g1_2 all = realm.R0(Category.class).q();
            Iterator iterator = all.iterator();

            while (iterator.hasNext()) {
                Category category = (Category) iterator.next();
                if (INSTANCE.countLiveStreams(category.getCategoryId()) == 0L) {
                    q.G("categoryId", category.getCategoryId());
                }
            }
        }
        // The count is taken before the results so that the breadcrumb can carry the size.
        long count = q.f();
        g1_2 results = q.r();

        Log.d("Core", "getLiveCategories: " + count + " items received");
        j_2.c("Core:getLiveCategories completed",
                d0_2.i(
                        z9.p_2.a("shouldIncludeAll", shouldIncludeAll),
                        z9.p_2.a("shouldIncludeFavorite", shouldIncludeFavorite),
                        z9.p_2.a("isLocked", isLocked),
                        z9.p_2.a("shouldIncludeEmpty", shouldIncludeEmpty),
                        z9.p_2.a("result size", count)),
                BreadcrumbType.LOG);
        return results;
    }

    /**
     * Applies default parameter values: each set bit in mask replaces one argument with true. Bit
     * 1 is shouldIncludeAll, 2 is shouldIncludeFavorite, 4 is isLocked and 8 is
     * shouldIncludeEmpty. A mask of 0 passes every argument through unchanged; marker is not read.
     */
    public static g1_2 getLiveCategoriesDefault(
            ContentRepository repository, boolean shouldIncludeAll, boolean shouldIncludeFavorite, boolean isLocked,
            boolean shouldIncludeEmpty, int mask, Object marker) {
        if ((mask & 1) != 0) { shouldIncludeAll = true; }
        if ((mask & 2) != 0) { shouldIncludeFavorite = true; }
        if ((mask & 4) != 0) { isLocked = true; }
        if ((mask & 8) != 0) { shouldIncludeEmpty = true; }
        return repository.getLiveCategories(shouldIncludeAll, shouldIncludeFavorite, isLocked, shouldIncludeEmpty);
    }

    /**
     * Live streams, optionally filtered and sorted.
     */
    public g1_2 getLiveStreams(boolean hasArchive, boolean onlyFavorites, boolean excludeLocked, SortOrder sort) {
        n0_2 realm = n0_2.H0();

        RealmQuery q = realm.R0(Stream.class).o("streamType", "live");
        if (hasArchive) {
            q.m("tvArchive", 1);
        }

        if (onlyFavorites) {
            INSTANCE.applyFavoriteFilter(realm, q, "live");
        }

        if (sort == SortOrder.A_TO_Z) {
            q.J("name", j1_2.ASCENDING);
        } else if (sort == SortOrder.Z_TO_A) {
            q.J("name", j1_2.DESCENDING);
        }

        // Adds one not-equal condition per locked live category. The query grows linearly with the
        // number of locked categories.
        if (excludeLocked) {
            g1_2 lockedCategories = realm.R0(Category.class).l("locked", Boolean.TRUE).o("type", "live").q();
            Iterator iterator = lockedCategories.iterator();

            while (iterator.hasNext()) {
                Category category = (Category) iterator.next();
                q.G("categoryId", category.getCategoryId());
            }
        }

        g1_2 results = q.r();
        return results;
    }

    /**
     * The defaults here are false for hasArchive, onlyFavorites and excludeLocked, and DEFAULT for
     * sort. These differ from the category defaults, which are true.
     */
    public static g1_2 getLiveStreamsDefault(ContentRepository repository, boolean hasArchive, boolean onlyFavorites, boolean excludeLocked, SortOrder sort, int mask, Object marker) {
        if ((mask & 1) != 0) hasArchive = false;
        if ((mask & 2) != 0) onlyFavorites = false;
        if ((mask & 4) != 0) excludeLocked = false;
        if ((mask & 8) != 0) sort = SortOrder.DEFAULT;
        return repository.getLiveStreams(hasArchive, onlyFavorites, excludeLocked, sort);
    }

    /** Movie categories ordered by [Category.order]. */
    public g1_2 getMovieCategories(
            boolean shouldIncludeAll,
            boolean shouldIncludeFavorite,
            boolean shouldIncludeEmpty,
            boolean isLocked) {
        n0_2 realm = n0_2.H0();
        // Movie categories use -3 for All and -4 for Favorites.
        RealmQuery q = realm.R0(Category.class).o("type", "movie").I("order");
        if (!shouldIncludeAll) {
            q.G("categoryId", -3);
        }
        if (!shouldIncludeFavorite) {
            q.G("categoryId", -4);
        }
        if (isLocked) {
            q.l("locked", Boolean.FALSE);
        }
        // Any category with no movies is excluded. A category id of 0 or below is judged by the
        // movie favorite count instead of its stream count.
        if (!shouldIncludeEmpty) {
            g1_2 all = realm.R0(Category.class).q();
            Iterator iterator = all.iterator();

            while (iterator.hasNext()) {
                Category category = (Category) iterator.next();
                if (INSTANCE.countMovieStreams(category.getCategoryId()) == 0L) {
                    q.G("categoryId", category.getCategoryId());
                }
            }
        }
        g1_2 results = q.r();
        return results;
    }

    public static g1_2 getMovieCategoriesDefault(
            ContentRepository repository, boolean shouldIncludeAll, boolean shouldIncludeFavorite,
            boolean shouldIncludeEmpty, boolean isLocked, int mask, Object marker) {
        if ((mask & 1) != 0) { shouldIncludeAll = true; }
        if ((mask & 2) != 0) { shouldIncludeFavorite = true; }
        if ((mask & 4) != 0) { shouldIncludeEmpty = true; }
        if ((mask & 8) != 0) { isLocked = true; }
        return repository.getMovieCategories(shouldIncludeAll, shouldIncludeFavorite, shouldIncludeEmpty, isLocked);
    }

    /**
     * Bit 2 sets excludeLocked to true, even though the stream defaults elsewhere use false.
     */
    public static g1_2 getMovieStreamsDefault(ContentRepository repository, boolean onlyFavorites, boolean excludeLocked, SortOrder sort, int mask, Object marker) {
        if ((mask & 1) != 0) { onlyFavorites = false; }
        if ((mask & 2) != 0) { excludeLocked = true; }
        if ((mask & 4) != 0) { sort = SortOrder.DEFAULT; }
        return repository.getMovieStreams(onlyFavorites, excludeLocked, sort);
    }

    public static g1_2 getSeriesItemsDefault(ContentRepository repository, boolean onlyFavorites, SortOrder sort, int mask, Object marker) {
        if ((mask & 1) != 0) { onlyFavorites = false; }
        if ((mask & 2) != 0) { sort = SortOrder.DEFAULT; }
        return repository.getSeriesItems(onlyFavorites, sort);
    }

    /**
     * Movie (VOD) streams, optionally filtered and sorted.
     */
    public g1_2 getMovieStreams(boolean onlyFavorites, boolean excludeLocked, SortOrder sort) {
        n0_2 realm = n0_2.H0();
        RealmQuery q = realm.R0(Stream.class).o("streamType", "movie");
        if (onlyFavorites) {
            INSTANCE.applyFavoriteFilter(realm, q, "movie");
        }

        // DEFAULT and any unlisted order leave the query unsorted.
        switch (sort) {
            case A_TO_Z:
                q.J("name", j1_2.ASCENDING);
                break;
            case Z_TO_A:
                q.J("name", j1_2.DESCENDING);
                break;
            case NEW_ON_TOP:
                q.J("added", j1_2.DESCENDING);
                break;
            default:
                break;
        }

        if (excludeLocked) {
            g1_2 lockedCategories = realm.R0(Category.class).l("locked", Boolean.TRUE).o("type", "movie").q();
            Iterator iterator = lockedCategories.iterator();

            while (iterator.hasNext()) {
                Category category = (Category) iterator.next();
                q.G("categoryId", category.getCategoryId());
            }
        }

        g1_2 results = q.r();
        return results;
    }

    /**
     * Series items, optionally only favorites, sorted.
     */
    public g1_2 getSeriesItems(boolean onlyFavorites, SortOrder sort) {
        n0_2 realm = n0_2.H0();
        RealmQuery q = realm.R0(Series.class);
        if (onlyFavorites) {
            INSTANCE.applyFavoriteFilter(realm, q, "series");
        }

        switch (sort) {
            case A_TO_Z:
                q.J("name", j1_2.ASCENDING);
                break;
            case Z_TO_A:
                q.J("name", j1_2.DESCENDING);
                break;
            case NEW_ON_TOP:
                q.J("lastModified", j1_2.DESCENDING);
                break;
            default:
                break;
        }

        g1_2 results = q.r();
        return results;
    }

    /** Live streams matching a name search. */
    public f_2 searchLiveStreams(
            String keyword,
            boolean isAdult,
            boolean hasLock,
            long category,
            long _start,
            long _end) {
        n0_2 realm = n0_2.H0();
        RealmQuery q = realm.R0(Stream.class).o("streamType", "live")
                .e("name", keyword, io.realm.f_2.INSENSITIVE);
        // When isAdult is false, streams whose "events" field is null are excluded.
        if (!isAdult) {
            q.A("events");
        }

        q.I("num");
        if (category != -1L && category != -2L) {
            q.n("categoryId", category);
        }

        if (category == -2L) {
            INSTANCE.applyFavoriteFilter(realm, q, "live");
        }

        if (hasLock) {
            g1_2 lockedCategories = realm.R0(Category.class).l("locked", Boolean.TRUE).o("type", "live").q();
            Iterator iterator = lockedCategories.iterator();

            while (iterator.hasNext()) {
                Category lockedCategory = (Category) iterator.next();
                q.G("categoryId", lockedCategory.getCategoryId());
            }
        }

        // _start and _end go into shared static state on Stream, not into the query. Concurrent
        // searches overwrite each other's window.
        Stream.Companion.setStart(_start);
        Stream.Companion.setEnd(_end);
        f_2 results = q.r().j();
        return results;
    }

    /**
     * Defaults are an empty keyword, isAdult true, hasLock false, category -1 (all), and start and
     * end both 0.
     */
    public static f_2 searchLiveStreamsDefault(ContentRepository repository, String keyword, boolean isAdult, boolean hasLock, long category, long start, long end, int mask, Object marker) {
        if ((mask & 1) != 0) {
            keyword = "";
        }

        if ((mask & 2) != 0) {
            isAdult = true;
        }

        if ((mask & 4) != 0) {
            hasLock = false;
        }

        if ((mask & 8) != 0) {
            category = -1L;
        }

        if ((mask & 16) != 0) {
            start = 0L;
        }

        if ((mask & 32) != 0) {
            end = 0L;
        }

        return repository.searchLiveStreams(keyword, isAdult, hasLock, category, start, end);
    }

    /** Movie streams matching a name search. */
    public g1_2 searchMovieStreams(String keyword, long category, SortOrder sort) {
        n0_2 realm = n0_2.H0();
        if (keyword == null) {
            keyword = "";
        }

        RealmQuery q = realm.R0(Stream.class).e("name", keyword, io.realm.f_2.INSENSITIVE).o("streamType", "movie");
        switch (sort) {
            case A_TO_Z:
                q.J("name", j1_2.ASCENDING);
                break;
            case Z_TO_A:
                q.J("name", j1_2.DESCENDING);
                break;
            case NEW_ON_TOP:
                q.J("added", j1_2.DESCENDING);
                break;
            default:
                break;
        }

        g1_2 _results;
        // -3 means all movies, -4 means movie favorites, and any other value must match a real
        // categoryId.
        if (category == -3L) {
            _results = q.r();
        } else if (category == -4L) {
            _results = INSTANCE.applyFavoriteFilter(realm, q, "movie").r();
        } else {
            _results = q.n("categoryId", category).r();
        }

        return _results;
    }

    /** Series items matching a name search. */
    public g1_2 searchSeriesItems(String keyword, long category, SortOrder sort) {
        n0_2 realm = n0_2.H0();
        if (keyword == null) {
            keyword = "";
        }

        RealmQuery q = realm.R0(Series.class).e("name", keyword, io.realm.f_2.INSENSITIVE);
        switch (sort) {
            case A_TO_Z:
                q.J("name", j1_2.ASCENDING);
                break;
            case Z_TO_A:
                q.J("name", j1_2.DESCENDING);
                break;
            case NEW_ON_TOP:
                q.J("lastModified", j1_2.DESCENDING);
                break;
            default:
                break;
        }

        g1_2 _results;
        // -5 means all series, -6 means series favorites, and any other value must match a real
        // categoryId.
        if (category == -5L) {
            _results = q.r();
        } else if (category == -6L) {
            _results = INSTANCE.applyFavoriteFilter(realm, q, "series").r();
        } else {
            _results = q.n("categoryId", category).r();
        }

        return _results;
    }

    /** Names of live streams matching a keyword, at most [limit]. */
    public List searchLiveStreamNames(String keyword, long limit) {
        // Search results are copied into a plain list of names before b_2.a runs, so they are
        // still usable after the realm is handed to b_2.a.
        n0_2 realm = n0_2.H0();

        List names;
        try {
            RealmQuery q = realm.R0(Stream.class);
            q.e("name", keyword == null ? "" : keyword, io.realm.f_2.INSENSITIVE);
            q.J("name", j1_2.ASCENDING);
            q.o("streamType", "live");
            q.F(limit);
            g1_2 found = q.q();
            // The value 10 is only the size hint passed to n_2.q for the list's initial capacity;
            // it does not cap the results. The cap comes from limit.
            names = new ArrayList(n_2.q(found, 10));
            Iterator iterator = found.iterator();

            while (iterator.hasNext()) {
                Stream stream = (Stream) iterator.next();
                names.add(stream.getName());
            }
        } catch (Throwable e) {
            // The error is rethrown with b_2.a(realm, e) in the finally block, so b_2.a runs on
            // the failure path as well. The call after the try covers success.
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

        return names;
    }

    /** Names of movies matching a keyword, at most [limit]. */
    public List searchMovieStreamNames(String keyword, long limit) {
        n0_2 realm = n0_2.H0();

        List names;
        try {
            RealmQuery q = realm.R0(Stream.class);
            q.e("name", keyword == null ? "" : keyword, io.realm.f_2.INSENSITIVE);
            q.J("name", j1_2.ASCENDING);
            q.o("streamType", "movie");
            q.F(limit);
            g1_2 found = q.q();
            names = new ArrayList(n_2.q(found, 10));
            Iterator iterator = found.iterator();

            while (iterator.hasNext()) {
                Stream stream = (Stream) iterator.next();
                names.add(stream.getName());
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

        return names;
    }

    /** Names of series matching a keyword, at most [limit]. */
    public List searchSeriesNames(String keyword, long limit) {
        n0_2 realm = n0_2.H0();

        List names;
        try {
            RealmQuery q = realm.R0(Series.class);
            q.e("name", keyword == null ? "" : keyword, io.realm.f_2.INSENSITIVE);
            q.J("name", j1_2.ASCENDING);
            q.F(limit);
            g1_2 found = q.q();
            names = new ArrayList(n_2.q(found, 10));
            Iterator iterator = found.iterator();

            while (iterator.hasNext()) {
                Series series = (Series) iterator.next();
                names.add(series.getName());
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

        return names;
    }

    /** A single stream by id. */
    public Stream getStreamById(int id) {
        n0_2 realm = n0_2.H0();

        Stream stream;
        try {
            RealmQuery q = realm.R0(Stream.class);
            Stream found = (Stream) q.m("streamId", id).s();
            // The found object is passed through realm.r0 before b_2.a runs on the realm, so
            // callers receive what r0 returns rather than the live query row.
            stream = found == null ? null : (Stream) realm.r0(found);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

        return stream;
    }

    /**
     * Streams within a category.
     * Supports the special negative categoryIds (-1, -2, -3, -4).
     */
    public g1_2 getStreamsByCategory(long categoryId, boolean hasArchive, SortOrder sort) {
        // The negative ids route to the matching All or Favorites queries. Masks 6, 5, 3 and 2
        // make the wrapper replace the literal arguments it passes with its defaults, while
        // keeping the arguments the caller supplied.
        if (categoryId == -1) {
            return getLiveStreamsDefault(this, hasArchive,
                    false, false, sort, 6, null);
        } else if (categoryId == -2) {
            return getLiveStreamsDefault(this, false,
                    true, false, sort, 5, null);
        } else if (categoryId == -3) {
            return getMovieStreamsDefault(this, false,
                    false, sort, 3, null);
        } else if (categoryId == -4) {
            return getMovieStreamsDefault(this, true,
                    false, sort, 2, null);
        } else {
            n0_2 realm = n0_2.H0();
            // For real ids there is no streamType filter, so live and movie streams sharing a
            // categoryId are both returned.
            RealmQuery q = realm.R0(Stream.class).n("categoryId", categoryId);
            if (hasArchive) {
                q.m("tvArchive", 1);
            }

            switch (sort) {
                case A_TO_Z:
                    q.J("name", j1_2.ASCENDING);
                    break;
                case Z_TO_A:
                    q.J("name", j1_2.DESCENDING);
                    break;
                case NEW_ON_TOP:
                    q.J("added", j1_2.DESCENDING);
                    break;
                default:
                    break;
            }

            g1_2 results = q.r();
            return results;
        }
    }

    public static g1_2 getStreamsByCategoryDefault(ContentRepository repository, long categoryId, boolean hasArchive, SortOrder sort, int mask, Object marker) {
        if ((mask & 2) != 0) { hasArchive = false; }
        if ((mask & 4) != 0) { sort = SortOrder.DEFAULT; }
        return repository.getStreamsByCategory(categoryId, hasArchive, sort);
    }

    /** Streams by a list of IDs. */
    public g1_2 getStreamsByIds(Integer[] ids) {
        n0_2 realm = n0_2.H0();
        RealmQuery q = realm.R0(Stream.class);
        q.x("streamId", ids);
        g1_2 results = q.r();
        return results;
    }

    // ── EPG (TV guide) ────────────────────────────────────────────────────────

    /**
     * Returns the currently-airing EPG programme for the given channel ID,
     * or null when none is available.
     */
    public Epg getCurrentEpg(String channelId) {
        if (channelId == null) {
            return null;
        } else {
            n0_2 realm = n0_2.H0();

            Epg epg;
            try {
                // A programme is current when now falls between startTimestamp and stopTimestamp.
                // The channelId match ignores case.
                Epg found = (Epg) realm.R0(Epg.class).D("startTimestamp", System.currentTimeMillis())
                        .v("stopTimestamp", System.currentTimeMillis())
                        .p("channelId", channelId, io.realm.f_2.INSENSITIVE).s();
                epg = found == null ? null : (Epg) realm.r0(found);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    b_2.a(realm, e);
                }
            }
            b_2.a(realm, null);

            return epg;
        }
    }

    /** Returns the next upcoming EPG programme for the given channel, or null. */
    public Epg getUpcomingEpg(String channelId) {
        if (channelId == null) {
            return null;
        } else {
            n0_2 realm = n0_2.H0();

            Epg epg;
            try {
                // There is no sort here, so the first programme starting after now is in store
                // order and not necessarily the earliest.
                Epg found = (Epg) realm.R0(Epg.class).v("startTimestamp", System.currentTimeMillis())
                        .p("channelId", channelId, io.realm.f_2.INSENSITIVE).s();
                epg = found == null ? null : (Epg) realm.r0(found);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    b_2.a(realm, e);
                }
            }
            b_2.a(realm, null);

            return epg;
        }
    }

    /** A single EPG programme by id. */
    public Epg getEpgById(int id) {
        n0_2 realm = n0_2.H0();

        Epg epg;
        try {
            RealmQuery q = realm.R0(Epg.class);
            epg = (Epg) q.m("id", id).s();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

        return epg;
    }

    /**
     * EPG programmes of a channel limited by [start] and [end], ordered by start time.
     */
    public g1_2 getChannelEpg(String id, long start, long end) {
        n0_2 realm = n0_2.H0();
        RealmQuery q = realm.R0(Epg.class);
        q.o("channelId", id);
        // The range is programmes starting at or after start, or stopping at or before end, joined
        // by b().
        q.v("startTimestamp", start).b().D("stopTimestamp", end);
        g1_2 results = q.J("startTimestamp", j1_2.ASCENDING).r();
        return results;
    }

    // ── favorites ─────────────────────────────────────────────────────────────

    public long countFavorites(String type) {
        n0_2 realm = n0_2.H0();
        RealmQuery q = realm.R0(Favorite.class);
        Profile profile = AppStore.INSTANCE.getCurrentProfile();
        // When there is no current profile, the query matches favorites whose profileId is null.
        return q.o("profileId", profile != null ? profile.getKey() : null).o("type", type).f();
    }

    /**
     * Returns true when a stream/series is in the favorites for the current profile.
     */
    public boolean isFavorite2(String type, int reference) {
        // Holds the result written inside the transaction lambda, because a lambda cannot assign a
        // local variable.
        s_2 isFavorite = new s_2();
        n0_2 realm = n0_2.H0();

        try {
            realm.C0(it -> validateWishlist(type, reference, isFavorite, it));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

        return isFavorite.g;
    }

    /** All favorites of a given type for the current profile, optionally sorted. */
    public g1_2 getFavorites(String type, SortOrder sort) {
        n0_2 realm = n0_2.H0();
        RealmQuery q = realm.R0(Favorite.class);
        Profile profile = AppStore.INSTANCE.getCurrentProfile();
        RealmQuery query = q.o("profileId", profile != null ? profile.getKey() : null).o("type", type);
        switch (sort) {
            case A_TO_Z:
                query.J("name", j1_2.ASCENDING);
                break;
            case Z_TO_A:
                query.J("name", j1_2.DESCENDING);
                break;
            case NEW_ON_TOP:
                query.J("added", j1_2.DESCENDING);
                break;
            default:
                break;
        }

        g1_2 results = query.r();
        return results;
    }

    public static g1_2 getFavoritesDefault(ContentRepository repository, String type, SortOrder sort, int mask, Object marker) {
        if ((mask & 2) != 0) { sort = SortOrder.DEFAULT; }
        return repository.getFavorites(type, sort);
    }

    public g1_2 getAllFavorites() {
        n0_2 realm = n0_2.H0();
        RealmQuery q = realm.R0(Favorite.class);
        Profile profile = AppStore.INSTANCE.getCurrentProfile();
        return q.o("profileId", profile != null ? profile.getKey() : null).r();
    }

    /** Removes the favorite when it is already stored, otherwise adds it. */
    public void saveFavorite(Favorite favorite) {
        n0_2 realm = n0_2.H0();

        try {
            realm.C0(it -> toggleFavorite(favorite, it));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

    }

    // ── category locking ──────────────────────────────────────────────────────

    /** Toggle a category's locked state. */
    public void toggleCategoryLock(Category category) {
        n0_2 realm = n0_2.H0();

        try {
            // The category is passed through realm.r0 before the transaction; manageLock flips
            // "locked" and saves that object back.
            Category copy = (Category) realm.r0(category);
            realm.C0(it -> manageLock(copy, it));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

    }

    // ── player position (resume playback) ────────────────────────────────────

    /**
     * Returns the saved playback percentage for the given URL, or 0.
     */
    public int getPlayerPercent(String url) {
        n0_2 realm = n0_2.H0();

        int percent;
        try {
            RealmQuery q = realm.R0(PlayerPosition.class);
            Profile profile = AppStore.INSTANCE.getCurrentProfile();
            // The lookup key is url concatenated with the profile key. With no profile it is url +
            // "null", matching how positions are stored.
            PlayerPosition x = (PlayerPosition) q.o("url", url + (profile != null ? profile.getKey() : null)).s();
            percent = x != null ? x.getPercent() : 0;
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

        return percent;
    }

    /**
     * Returns the saved playback position for the given URL, or 0.
     */
    public long getPlayerPosition(String url) {
        n0_2 realm = n0_2.H0();

        long position;
        try {
            RealmQuery q = realm.R0(PlayerPosition.class);
            Profile profile = AppStore.INSTANCE.getCurrentProfile();
            PlayerPosition x = (PlayerPosition) q.o("url", url + (profile != null ? profile.getKey() : null)).s();
            position = x != null ? x.getPosition() : 0L;
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

        return position;
    }

    /**
     * Saves the playback position for the given URL.
     */
    public void savePlayerPosition(String url, long position, int percent) {
        n0_2 realm = n0_2.H0();

        try {
            // The url is stored as given. Readers append the profile key, so callers must already
            // include it for the positions to match.
            realm.D0(it -> writePlayerPosition(url, position, percent, it));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

    }

    // ── series ────────────────────────────────────────────────────────────────

    /**
     * Returns a single series by its id, or null.
     */
    public Series getSeriesById(int id) {
        n0_2 realm = n0_2.H0();

        Series series;
        try {
            RealmQuery q = realm.R0(Series.class);
            Series found = (Series) q.m("seriesId", id).s();
            series = found == null ? null : (Series) realm.r0(found);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

        return series;
    }

    /**
     * Returns up to [limit] related series in the same category (excluding the
     * given series).
     */
    public g1_2 getRelatedSeries(Series stream, long limit) {
        n0_2 realm = n0_2.H0();

        g1_2 results;
        try {
            RealmQuery query = realm.R0(Series.class);
            query.m("categoryId", stream.getCategoryId());
            query.G("seriesId", stream.getSeriesId());
            query.J("lastModified", j1_2.DESCENDING);
            query.F(limit);
            results = query.r();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

        return results;
    }

    /** Series count within a category. */
    public long countSeriesItems(long categoryId) {
        n0_2 realm = n0_2.H0();
        RealmQuery series = realm.R0(Series.class);
        // A categoryId of 0 or below, including the synthetic ids, returns the series favorite
        // count instead.
        return categoryId > 0L ? series.n("categoryId", categoryId).f() : INSTANCE.countFavorites("series");
    }

    /** Categories for series. */
    public g1_2 getSeriesCategories(boolean shouldIncludeAll, boolean shouldIncludeEmpty, boolean shouldIncludeFavorite) {
        n0_2 realm = n0_2.H0();
        RealmQuery q = realm.R0(Category.class).o("type", "series").I("order");
        if (!shouldIncludeAll) {
            q.G("categoryId", -5);
        }

        if (!shouldIncludeFavorite) {
            q.G("categoryId", -6);
        }

        if (!shouldIncludeEmpty) {
            g1_2 all = realm.R0(Category.class).q();
            Iterator iterator = all.iterator();

            while (iterator.hasNext()) {
                Category category = (Category) iterator.next();
                if (INSTANCE.countSeriesItems(category.getCategoryId()) == 0L) {
                    q.G("categoryId", category.getCategoryId());
                }
            }
        }

        g1_2 results = q.r();
        return results;
    }

    public static g1_2 getSeriesCategoriesDefault(ContentRepository repository, boolean shouldIncludeAll, boolean shouldIncludeEmpty, boolean shouldIncludeFavorite, int mask, Object marker) {
        if ((mask & 1) != 0) { shouldIncludeAll = true; }
        if ((mask & 2) != 0) { shouldIncludeEmpty = true; }
        if ((mask & 4) != 0) { shouldIncludeFavorite = true; }
        return repository.getSeriesCategories(shouldIncludeAll, shouldIncludeEmpty, shouldIncludeFavorite);
    }

    /** Series within a category, sorted. */
    public g1_2 getSeriesByCategory(long categoryId, SortOrder sort) {
        g1_2 results;
        if (categoryId == -5L) {
            results = getSeriesItemsDefault(this, false,
                    sort, 1, null);
        } else if (categoryId == -6L) {
            results = getSeriesItems(true, sort);
        } else {
            n0_2 realm = n0_2.H0();
            RealmQuery q = realm.R0(Series.class).n("categoryId", categoryId);
            switch (sort) {
                case A_TO_Z:
                    q.J("name", j1_2.ASCENDING);
                    break;
                case Z_TO_A:
                    q.J("name", j1_2.DESCENDING);
                    break;
                case NEW_ON_TOP:
                    q.J("lastModified", j1_2.DESCENDING);
                    break;
                default:
                    break;
            }

            results = q.r();
        }

        return results;
    }

    // ── counts ────────────────────────────────────────────────────────────────

    /** Movie count within a category. */
    public long countMovieStreams(long categoryId) {
        n0_2 realm = n0_2.H0();
        RealmQuery movies = realm.R0(Stream.class);
        movies.o("streamType", "movie");
        return categoryId > 0L ? movies.n("categoryId", categoryId).f() : INSTANCE.countFavorites("movie");
    }

    /** Live count within a category. */
    public long countLiveStreams(long categoryId) {
        n0_2 realm = n0_2.H0();
        RealmQuery live = realm.R0(Stream.class);
        live.o("streamType", "live");
        return categoryId > 0L ? live.n("categoryId", categoryId).f() : INSTANCE.countFavorites("live");
    }

    // ── reads ─────────────────────────────────────────────────────────────────

    /** Movies, newest first. */
    public g1_2 getRecentMovies(boolean excludeLocked) {
        n0_2 realm = n0_2.H0();
        RealmQuery q = realm.R0(Stream.class);
        RealmQuery query = q.o("streamType", "movie").J("added", j1_2.DESCENDING);
        if (excludeLocked) {
            g1_2 lockedCategories = realm.R0(Category.class).l("locked", Boolean.TRUE).o("type", "movie").q();
            Iterator iterator = lockedCategories.iterator();

            while (iterator.hasNext()) {
                Category category = (Category) iterator.next();
                query.G("categoryId", category.getCategoryId());
            }
        }

        g1_2 results = query.q();
        return results;
    }

    /** Returns the live stream numbered after [id]. */
    public Stream getNextStream(int id, long category) {
        n0_2 realm = n0_2.H0();

        Stream stream;
        try {
            RealmQuery q = realm.R0(Stream.class);
            // Only the favorite count is computed when category is -2, and its result is unused.
            // The query is not restricted to favorites.
            if (category > 0L) {
                q.n("categoryId", category);
            } else if (category == -2L) {
                getFavoritesDefault(INSTANCE, "movie",
                        null, 2, null);
            }

            // The stream with the smallest num greater than id, limited to live streams; null when
            // at the end.
            Stream x = (Stream) q.I("num").u("num", id).o("streamType", "live").s();
            stream = x == null ? null : (Stream) realm.r0(x);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

        return stream;
    }

    /** Returns the live stream numbered before [id]. */
    public Stream getPreviousStream(int id, long category) {
        n0_2 realm = n0_2.H0();

        Stream stream;
        try {
            RealmQuery q = realm.R0(Stream.class);
            if (category > 0L) {
                q.n("categoryId", category);
            } else if (category == -2L) {
                getFavoritesDefault(INSTANCE, "movie",
                        null, 2, null);
            }

            // The stream with the largest num less than id; null at the start of the list.
            Stream x = (Stream) q.J("num", j1_2.DESCENDING).C("num", id).o("streamType", "live").s();
            stream = x == null ? null : (Stream) realm.r0(x);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

        return stream;
    }

    /** Returns up to [limit] other streams in the same category, newest first. */
    public g1_2 getRelatedStreams(Stream stream, long limit) {
        n0_2 realm = n0_2.H0();

        g1_2 results;
        try {
            RealmQuery query = realm.R0(Stream.class);
            query.n("categoryId", stream.getCategoryId());
            query.G("streamId", stream.getStreamId());
            query.J("added", j1_2.DESCENDING);
            query.F(limit);
            results = query.r();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

        return results;
    }

    public static Stream getNextStreamDefault(ContentRepository repository, int id, long category, int mask, Object marker) {
        if ((mask & 2) != 0) { category = -1L; }
        return repository.getNextStream(id, category);
    }

    public static Stream getPreviousStreamDefault(ContentRepository repository, int id, long category, int mask, Object marker) {
        if ((mask & 2) != 0) { category = -1L; }
        return repository.getPreviousStream(id, category);
    }

    /** All series, most recently modified first. */
    public g1_2 getLatestSeries() {
        n0_2 realm = n0_2.H0();
        RealmQuery q = realm.R0(Series.class);
        return q.J("lastModified", j1_2.DESCENDING).r();
    }

    // ── shared helpers ────────────────────────────────────────────────────────

    /** Apply favorite filter: restrict query to favorited IDs for the current profile. */
    private RealmQuery applyFavoriteFilter(n0_2 realm, RealmQuery q, String type) {
        RealmQuery favoritesQuery = realm.R0(Favorite.class).o("type", type);
        Profile profile = AppStore.INSTANCE.getCurrentProfile();
        g1_2 favorites = favoritesQuery.o("profileId", profile != null ? profile.getKey() : null).q();
        Collection references = new ArrayList(n_2.q(favorites, 10));
        Iterator iterator = favorites.iterator();

        while (iterator.hasNext()) {
            Favorite favorite = (Favorite) iterator.next();
            references.add(favorite.getReference());
        }

        // The favorite "reference" is matched against seriesId for series and against streamId for
        // every other type.
        String fieldName = m_2.a(type, "series") ? "seriesId" : "streamId";
        // With no favorites the array is empty, which restricts the query to the empty set.
        q.x(fieldName, (Integer[]) references.toArray(new Integer[0]));
        return q;
    }

    private static void validateWishlist(String $type, int $reference, s_2 $isFavorite, n0_2 it) {
        RealmQuery query = it.R0(Favorite.class);
        Profile profile = AppStore.INSTANCE.getCurrentProfile();
        $isFavorite.g = (Favorite) query.o("profileId", profile != null ? profile.getKey() : null).o("type", $type)
                .m("reference", $reference).s() != null;
    }

    private static void toggleFavorite(Favorite favorite, n0_2 it) {
        RealmQuery query = it.R0(Favorite.class);
        Favorite existing = (Favorite) query.o("id", favorite.getId()).s();
        if (existing != null) {
            existing.deleteFromRealm();
        } else {
            favorite.setAdded(new DateTime().getMillis());
            it.O0(favorite);
        }
    }

    private static void manageLock(Category $category, n0_2 it) {
        $category.setLocked(!$category.getLocked());
        it.O0($category);
    }

    private static void writePlayerPosition(String url, long position, int percent, n0_2 it) {
        it.O0(new PlayerPosition(url, position, percent));
    }

    /**
     * Clears the Series table before rewriting it, so series missing from the new data disappear.
     * Null text fields become empty strings before insert.
     */
    private static void writeSeriesItems(n0_2 $realm, List $data, n0_2 it) {
        $realm.B0(Series.class);
        Iterator iterator = $data.iterator();

        while (iterator.hasNext()) {
            Series series = (Series) iterator.next();
            if (series.getDirector() == null) {
                series.setDirector("");
            }

            if (series.getGenre() == null) {
                series.setGenre("");
            }

            if (series.getCast() == null) {
                series.setCast("");
            }

            if (series.getCover() == null) {
                series.setCover("");
            }

            if (series.getReleaseDate() == null) {
                series.setReleaseDate("");
            }

            if (series.getPlot() == null) {
                series.setPlot("");
            }

            // A failed insert for one series is logged and skipped, and the rest of the list still
            // gets written.
            try {
                it.u0(series);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void saveSeriesItems(List data) {
        n0_2 realm = n0_2.H0();

        try {
            realm.C0(it -> writeSeriesItems(realm, data, it));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

    }

    /**
     * Stored streams of this type that are missing from the new data by streamId are deleted.
     * Favorite flags are copied onto matching new items before the batch write. Both matches are
     * O(stored × new).
     */
    private static void saveStreamsInTransaction(String $type, List $data, n0_2 it) {
        g1_2 list = it.R0(Stream.class).o("streamType", $type).q();

        // Stored streams that are no longer in the new data
        ArrayList removed = new ArrayList<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Stream stored = (Stream) iterator.next();
            Object match = null;
            Iterator dataIterator = $data.iterator();
            while (dataIterator.hasNext()) {
                Stream fresh = (Stream) dataIterator.next();
                if (stored.getStreamId() == fresh.getStreamId()) {
                    match = fresh;
                    break;
                }
            }
            if (match == null) {
                removed.add(stored);
            }
        }

        ArrayList favorites = new ArrayList<>();
        Iterator listIterator = list.iterator();
        while (listIterator.hasNext()) {
            Stream stored = (Stream) listIterator.next();
            if (stored.isFavorite()) {
                favorites.add(stored);
            }
        }

        // Carry the favorite flag over to the new data
        Iterator favoriteIterator = favorites.iterator();
        while (favoriteIterator.hasNext()) {
            Stream favorite = (Stream) favoriteIterator.next();
            Stream fresh = null;
            Iterator dataIterator = $data.iterator();
            while (dataIterator.hasNext()) {
                Stream candidate = (Stream) dataIterator.next();
                if (favorite.getStreamId() == candidate.getStreamId()) {
                    fresh = candidate;
                    break;
                }
            }
            if (fresh != null) {
                fresh.setFavorite(favorite.isFavorite());
            }
        }

        Iterator removedIterator = removed.iterator();
        while (removedIterator.hasNext()) {
            Stream stream = (Stream) removedIterator.next();
            if (stream != null) {
                stream.deleteFromRealm();
            }
        }

        // The write happens after the flags are copied, so kept favorites survive the overwrite.
        it.w0($data);
    }

    private void saveStreams(List data, String type) {
        n0_2 realm = n0_2.H0();

        try {
            realm.C0(it -> saveStreamsInTransaction(type, data, it));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

    }

    public static final void saveSeriesListFor(ContentRepository $this, List data) {
        $this.saveSeriesItems(data);
    }

    public static final void saveStreamsFor(ContentRepository $this, List data, String type) {
        $this.saveStreams(data, type);
    }

    /**
     * Deletes EPG programmes whose stop time is older than one week ago.
     */
    public final void deleteOldEpg() {
        n0_2 realm = n0_2.H0();

        try {
            realm.D0(it -> deleteEpgOlderThanWeek(it));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

    }

    private static void deleteEpgOlderThanWeek(n0_2 it) {
        RealmQuery q = it.R0(Epg.class);
        // The cutoff is now minus seven days. Programmes that stop before it are deleted.
        long before = (new DateTime()).minusDays(7).getMillis();
        q.D("stopTimestamp", before).q().d();
    }

    private static void emitEpgFromUrl(String $url, k_2 emitter) {
        la.t_2 progress = new la.t_2();
        long startTime = System.currentTimeMillis();
        INSTANCE.deleteOldEpg();
        // The transaction stays open across parsing. finishEpgImport commits and closes it, and
        // EpgErrorHandler cancels it.
        n0_2.H0().D0(realm -> importEpg($url, progress, emitter, startTime, realm));
    }

    private static void importEpg(String url, la.t_2 progress, k_2 emitter, long startTime, n0_2 realm) {
        t8.j_2 items = new XmltvHttpSource(url).parse();
        l_2 onItem = new EpgSaver(realm, progress, emitter);
        // Each parsed item is saved and counted, completion finishes the import, and errors go to
        // EpgErrorHandler. y() subscribes to the items.
        t8.j_2 withCompletion = items.k(o -> onItem.invoke(o))
                .g(() -> finishEpgImport(realm, emitter, startTime, progress));
        l_2 onError = new EpgErrorHandler(realm, emitter);
        withCompletion.i(o -> onError.invoke(o)).y();
    }

    private static void finishEpgImport(n0_2 realm, k_2 emitter, long startTime, la.t_2 progress) {
        realm.C();
        emitter.onComplete();
        AppStore.INSTANCE.setLastEpgUpdate(System.currentTimeMillis());
        Log.d("Core",
                "Took " + (System.currentTimeMillis() - startTime) / 1000 + " seconds to parse and save " + progress.g
                + " Program items");
        Log.d("Core", "Total Items in Database " + realm.R0(Epg.class).f());
        realm.close();
    }

    /**
     * Returns an Observable that imports the EPG from the given URL into Realm
     * and emits the running count of saved programmes.
     */
    public final t8.j_2 createEpgObservable(String url) {
        t8.j_2 observable = t8.j_2.d(emitter -> emitEpgFromUrl(url, emitter));
        return observable;
    }

    public final p_2 getSyncSingle() {
        // Returns the stored sync only when the username and password are both non-empty and
        // initialize has run. Otherwise it returns an error Single.
        if (getCurrentUserInfo().getUsername().length() > 0 && getCurrentUserInfo().getPassword().length() > 0) {
            p_2 sync = zippedSync;
            if (sync != null) {
                return sync;
            }
        }

        return p_2.f(new Throwable("No User Set"));
    }

    /**
     * Save a list of categories for the given type:
     *   1. Set order (index) on each item
     *   2. Delete stored categories that are not in the new list
     *   3. Copy "locked" flags from stored categories into the new list
     *   4. Prepend All/Favorites synthetic categories (negative IDs)
     *   5. Write the list to Realm
     * Nothing is written when the list is null or empty.
     */
    private void saveCategories(List data, String type) {
        j_2.c("Core:saveCategories called",
                d0_2.i(
                        z9.p_2.a("type", type),
                        z9.p_2.a(
                                "data size",
                                data != null ? Integer.valueOf(data.size()) : null)),
                BreadcrumbType.LOG);

        if (data != null) {
            int index = 0;
            Iterator iterator = data.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                int position = index++;
                // The index only ever counts up from 0, so this is reached only if the int
                // overflows.
                if (position < 0) {
                    n_2.p();
                }

                Category category = (Category) element;
                category.setType(type);
                category.setOrder(position);
            }
        }

        // The pair holds the All and Favorites ids: -1/-2 for live, -3/-4 for movie, and -5/-6 for
        // any other type.
        Integer[] pair = m_2.a(type, "live") ? new Integer[]{-1, -2} : (m_2.a(type, "movie") ? new Integer[]{-3, -4} : new Integer[]{-5, -6});
        n0_2 realm = n0_2.H0();

        try {
            // A null or empty list writes nothing, so the stored categories, including their
            // locked flags, stay as they are.
            boolean dataEmpty = data == null || data.isEmpty();
            if (!dataEmpty) {
                j_2.c("Core:saveCategories:realm.executeTransaction",
                        d0_2.i(
                                z9.p_2.a("type", type),
                                z9.p_2.a("data size", data.size())),
                        BreadcrumbType.LOG);
                realm.C0(it -> saveCategoriesInTransaction(type, data, pair, it));
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

    }

    private static void saveCategoriesInTransaction(String $type, List $data, Integer[] $pair, n0_2 it) {
        Map dataInfo = d0_2.i(z9.p_2.a("type", $type), z9.p_2.a("data size", $data.size()));
        BreadcrumbType breadcrumbType = BreadcrumbType.LOG;
        j_2.c("Core:saveCategories:realm.executeTransaction getting list from realm", dataInfo, breadcrumbType);
        g1_2 list = it.R0(Category.class).o("type", $type).q();
        j_2.c("Core:saveCategories:realm.executeTransaction list from realm received",
                d0_2.i(z9.p_2.a("type", $type), z9.p_2.a("data size", $data.size()), z9.p_2.a("list size", list.size())),
                breadcrumbType);

        // Stored categories missing from the new data; the synthetic All/Favorites ids are kept
        ArrayList removed = new ArrayList<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Category stored = (Category) iterator.next();
            Object match = null;
            Iterator dataIterator = $data.iterator();
            while (dataIterator.hasNext()) {
                Category fresh = (Category) dataIterator.next();
                // Stored synthetic ids always count as matched, so they are never in the removal
                // list. The write below overwrites them anyway.
                if (stored.getCategoryId() == fresh.getCategoryId() || h_2.o($pair, stored.getCategoryId())) {
                    match = fresh;
                    break;
                }
            }
            if (match == null) {
                removed.add(stored);
            }
        }
        j_2.c("Core:saveCategories:realm.executeTransaction sublist created",
                d0_2.i(z9.p_2.a("type", $type), z9.p_2.a("data size", $data.size()), z9.p_2.a("list size", list.size()),
                z9.p_2.a("sublist size", removed.size())), BreadcrumbType.LOG);

        Iterator removedIterator = removed.iterator();
        while (removedIterator.hasNext()) {
            Category category = (Category) removedIterator.next();
            if (category != null) {
                category.deleteFromRealm();
            }
        }

        // This reads the locked flags after the deletions, so only categories that are still
        // present carry their lock over.
        g1_2 locked = list.r().l("locked", Boolean.TRUE).q();
        Iterator lockedIterator = locked.iterator();
        while (lockedIterator.hasNext()) {
            Category lockedCategory = (Category) lockedIterator.next();
            Category fresh = null;
            Iterator dataIterator = $data.iterator();
            while (dataIterator.hasNext()) {
                Category candidate = (Category) dataIterator.next();
                if (candidate.getCategoryId() == lockedCategory.getCategoryId()) {
                    fresh = candidate;
                    break;
                }
            }
            if (fresh != null) {
                fresh.setLocked(true);
            }
        }

        // Inserting Favorites and then All at index 0 leaves All first. Each synthetic row's last
        // argument is the other row's id. Both rows mutate the caller's list.
        $data.add(0, new Category($pair[1].intValue(), "Favorites", 0, false, $type, $pair[0].intValue()));
        $data.add(0, new Category($pair[0].intValue(), "All", 0, false, $type, $pair[1].intValue()));
        it.w0($data);
        j_2.c("Core:saveCategories:realm.executeTransaction data saved",
                d0_2.i(z9.p_2.a("type", $type), z9.p_2.a("data size", $data.size()), z9.p_2.a("list size", list.size()),
                z9.p_2.a("sublist size", removed.size())), BreadcrumbType.LOG);
    }

    /**
     * Builds the sync Single: fetches categories, streams and series, saves
     * each result to Realm and zips the results.
     */
    public final void initialize(XApi api) {
        p_2 doOnSuccessLiveCategories = api.fetchLiveCategories().d(o -> InitLogger.INSTANCE.invoke(o))
                .e(o -> LiveCategoriesHandler.INSTANCE.invoke(o));
        p_2 doOnSuccessVodCategories = api.fetchVodCategories().e(o -> MovieCategoriesHandler.INSTANCE.invoke(o));
        p_2 doOnSuccessSeriesCategories = api.fetchSeriesCategories().e(o -> SeriesCategoriesHandler.INSTANCE.invoke(o));
        p_2 doOnSuccessLiveStreams = api.fetchLiveStreams().e(o -> LiveStreamsHandler.INSTANCE.invoke(o));
        p_2 doOnSuccessMovies = api.fetchMovies().e(o -> MovieStreamsHandler.INSTANCE.invoke(o));
        p_2 doOnSuccessSeries = api.fetchSeries().e(o -> SeriesHandler.INSTANCE.invoke(o));
        // Zips the six fetches. Every save runs in its own success hook before the zip; if any
        // fetch fails, the Single fails while saves already done remain.
        zippedSync = p_2.p(doOnSuccessLiveCategories, doOnSuccessVodCategories, doOnSuccessSeriesCategories,
                doOnSuccessLiveStreams, doOnSuccessMovies, doOnSuccessSeries,
                (liveCategories, vodCategories, seriesCategories, liveStreams, movies, series) ->
                        (z9.t_2) ZipResultLogger.INSTANCE.h(liveCategories, vodCategories, seriesCategories,
                                liveStreams, movies, series));
    }

    /**
     * Resets the stored sync state and deletes all cached data except
     * profiles, player positions and favorites.
     */
    public final void logout() {
        AppStore store = AppStore.INSTANCE;
        store.setLastEpgUpdate(0L);
        store.setSessionKey("");
        store.setSessionTime(0L);
        n0_2 realm = n0_2.H0();

        try {
            realm.D0(it -> deleteNonUserData(it));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);
    }

    private static void deleteNonUserData(n0_2 it) {
        // Every model class except Profile, PlayerPosition and Favorite is cleared, so user data
        // survives logout.
        for (Class modelClass : (Set<Class>) it.X().o()) {
            if (!m_2.a(modelClass, Profile.class) && !m_2.a(modelClass, PlayerPosition.class)
                    && !m_2.a(modelClass, Favorite.class)) {
                it.B0(modelClass);
                Log.d("Logout", modelClass.getName() + " -- Deleted");
            }
        }
    }

    public final void logDatabaseState() {
        n0_2 realm = n0_2.H0();

        try {
            long liveCategoriesCount = realm.R0(Category.class).o("type", "live").f();
            long movieCategoriesCount = realm.R0(Category.class).o("type", "movie").f();
            RealmQuery seriesQuery = realm.R0(Category.class);
            long seriesCategoriesCount = seriesQuery.o("type", "series").f();
            RealmQuery liveStreamsQuery = realm.R0(Stream.class);
            long liveStreamsCount = liveStreamsQuery.o("streamType", "live").f();
            RealmQuery movieStreamsQuery = realm.R0(Stream.class);
            long movieStreamsCount = movieStreamsQuery.o("streamType", "movie").f();
            RealmQuery seriesItemsQuery = realm.R0(Series.class);
            long seriesCount = seriesItemsQuery.f();
            j_2.c("Core:notifyDatabaseState",
                    d0_2.i(
                            z9.p_2.a("liveCategoriesCount", liveCategoriesCount),
                            z9.p_2.a("movieCategoriesCount", movieCategoriesCount),
                            z9.p_2.a("seriesCategoriesCount", seriesCategoriesCount),
                            z9.p_2.a("liveStreamsCount", liveStreamsCount),
                            z9.p_2.a("movieStreamsCount", movieStreamsCount),
                            z9.p_2.a("seriesCount", seriesCount)),
                    BreadcrumbType.LOG);
            // Reports a throwable on purpose so that the breadcrumbs above are sent with it.
            j_2.e(new Throwable("Database State"));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b_2.a(realm, e);
            }
        }
        b_2.a(realm, null);

    }

    public static final void saveCategoriesFor(ContentRepository $this, List data, String type) {
        $this.saveCategories(data, type);
    }
}
