/*
 * Keeps a Realm database of live, movie and series categories and streams in step with a remote
 * API, and answers the app's reads against it. initialize builds one zipped Single. The success
 * handler of each source passes the fetched list to saveCategories, saveStreams or
 * saveSeriesItems, and getSyncSingle hands that Single out once credentials are stored. Reads open
 * the default Realm and either return async RealmResults bound to it, or copy one object out and
 * close the realm. Negative category ids name the All and Favorites entries that saving inserts:
 * -1 and -2 for live, -3 and -4 for movie, -5 and -6 for series. Reads send these ids to
 * whole-type queries or to favorites queries. Favorite and player-position lookups filter by the
 * current profile's key from AppStore.
 */
package app.catalog2;

import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import android.util.Log;

import app.xmltv.XmltvHttpSource;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.Bugsnag;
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

import kotlin.io.CloseableKt;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.joda.time.DateTime;

import io.reactivex.Flowable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;

/**
 * Central data source: syncs categories, streams and series into Realm and
 * reads the library, favorites, player positions and EPG back from it.
 */
public final class ContentRepository {

    /**
     * The handler classes and internal calls such as INSTANCE.countLiveStreams reach the
     * repository through this field. The private constructor keeps it the only instance.
     */
    public static final ContentRepository INSTANCE = new ContentRepository();

    /**
     * Single that fetches all content types and saves them. Filled in by [initialize].
     */
    private static Single zippedSync = null;

    /**
     * Private so that INSTANCE stays the only object. The class has no instance fields, so its
     * state lives in Realm, in AppStore and in the static zippedSync.
     */
    private ContentRepository() {}

    /** The stored credentials. */
    private UserInfo getCurrentUserInfo() {
        // Read again on every call, so getSyncSingle sees credentials stored after startup.
        return AppStore.INSTANCE.getUserInfo();
    }

    // ── reads ─────────────────────────────────────────────────────────────────

    /**
     * Live categories ordered by [Category.order].
     */
    public RealmResults getLiveCategories(
            boolean shouldIncludeAll,
            boolean shouldIncludeFavorite,
            boolean isLocked,
            boolean shouldIncludeEmpty) {
        // Builds one query over live categories and narrows it flag by flag: the All row is -1,
        // the Favorites row is -2, and isLocked keeps only unlocked rows. A breadcrumb is left
        // before and after, so a crash report shows the flags used. Example: (false, true, false,
        // true) removes only -1 and returns Favorites plus every fetched live category in saved
        // order.
        Bugsnag.leaveBreadcrumb("Core:getLiveCategories called",
                MapsKt.mapOf(
                        kotlin.TuplesKt.to("shouldIncludeAll", shouldIncludeAll),
                        kotlin.TuplesKt.to("shouldIncludeFavorite", shouldIncludeFavorite),
                        kotlin.TuplesKt.to("isLocked", isLocked),
                        kotlin.TuplesKt.to("shouldIncludeEmpty", shouldIncludeEmpty)),
                BreadcrumbType.LOG);
        // The realm is not closed here. The returned async results stay bound to it and load after
        // the method returns.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery q = realm.where(Category.class).equalTo("type", "live").sort("order");
        if (!shouldIncludeAll) {
            q.notEqualTo("categoryId", -1);
        }
        if (!shouldIncludeFavorite) {
            q.notEqualTo("categoryId", -2);
        }
        if (isLocked) {
            q.equalTo("locked", Boolean.FALSE);
        }
        // Walks every stored category, of any type, and excludes each one with no live streams.
        // Ids of 0 or below other than All are counted through countLiveStreams, which counts
        // favorites for them.
        // This costs one count query per stored category.
        if (!shouldIncludeEmpty) {
            // Categories of every type are walked. For a non-live category, the added notEqualTo
            // is tested against the live rows of q, so it changes the result only if a live
            // category shares that id.
            RealmResults all = realm.where(Category.class).findAll();
            Iterator iterator = all.iterator();

            while (iterator.hasNext()) {
                Category category = (Category) iterator.next();
                long streamCount = category.getCategoryId() == -1
                        ? realm.where(Stream.class).equalTo("streamType", "live").count()
                        : INSTANCE.countLiveStreams(category.getCategoryId());
                if (streamCount == 0L) {
                    q.notEqualTo("categoryId", category.getCategoryId());
                }
            }
        }
        // count() runs the query synchronously, only for the log line and the breadcrumb. The
        // returned results come from a separate async run of the same query.
        long count = q.count();
        RealmResults results = q.findAllAsync();

        Log.d("Core", "getLiveCategories: " + count + " items received");
        Bugsnag.leaveBreadcrumb("Core:getLiveCategories completed",
                MapsKt.mapOf(
                        kotlin.TuplesKt.to("shouldIncludeAll", shouldIncludeAll),
                        kotlin.TuplesKt.to("shouldIncludeFavorite", shouldIncludeFavorite),
                        kotlin.TuplesKt.to("isLocked", isLocked),
                        kotlin.TuplesKt.to("shouldIncludeEmpty", shouldIncludeEmpty),
                        kotlin.TuplesKt.to("result size", count)),
                BreadcrumbType.LOG);
        return results;
    }

    /**
     * Fills in defaults from a bitmask. Each set bit forces its argument to true, whatever was
     * passed: 1 for shouldIncludeAll, 2 for shouldIncludeFavorite, 4 for isLocked and 8 for
     * shouldIncludeEmpty. Example: mask 5 sets bits 1 and 4, so shouldIncludeAll and isLocked
     * become true and the other two keep the caller's values.
     */
    public static RealmResults getLiveCategoriesDefault(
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
    public RealmResults getLiveStreams(boolean hasArchive, boolean onlyFavorites, boolean excludeLocked, SortOrder sort) {
        // Filters apply in turn. hasArchive keeps tvArchive 1, onlyFavorites narrows to the
        // profile's live favorite stream ids, and excludeLocked adds one notEqualTo per locked
        // live category. Any SortOrder other than A_TO_Z and Z_TO_A, NEW_ON_TOP included, leaves
        // this query unsorted, unlike the movie and series reads.
        Realm realm = Realm.getDefaultInstance();

        RealmQuery q = realm.where(Stream.class).equalTo("streamType", "live");
        if (hasArchive) {
            q.equalTo("tvArchive", 1);
        }

        if (onlyFavorites) {
            // The helper adds its in() clause to q in place, so its return value need not be kept.
            INSTANCE.applyFavoriteFilter(realm, q, "live");
        }

        if (sort == SortOrder.A_TO_Z) {
            q.sort("name", Sort.ASCENDING);
        } else if (sort == SortOrder.Z_TO_A) {
            q.sort("name", Sort.DESCENDING);
        }

        if (excludeLocked) {
            // Only categories that are both locked and of type live are consulted. Each adds one
            // notEqualTo, so the stream query grows with the number of locked live categories.
            RealmResults lockedCategories = realm.where(Category.class).equalTo("locked", Boolean.TRUE).equalTo("type", "live").findAll();
            Iterator iterator = lockedCategories.iterator();

            while (iterator.hasNext()) {
                Category category = (Category) iterator.next();
                q.notEqualTo("categoryId", category.getCategoryId());
            }
        }

        RealmResults results = q.findAllAsync();
        return results;
    }

    /**
     * Here a set bit restores a default instead of forcing true. Bit 1 clears hasArchive, 2 clears
     * onlyFavorites, 4 clears excludeLocked and 8 sets sort to DEFAULT. The -1 and -2 routes of
     * getStreamsByCategory rely on these meanings.
     */
    public static RealmResults getLiveStreamsDefault(ContentRepository repository, boolean hasArchive, boolean onlyFavorites, boolean excludeLocked, SortOrder sort, int mask, Object marker) {
        if ((mask & 1) != 0) hasArchive = false;
        if ((mask & 2) != 0) onlyFavorites = false;
        if ((mask & 4) != 0) excludeLocked = false;
        if ((mask & 8) != 0) sort = SortOrder.DEFAULT;
        return repository.getLiveStreams(hasArchive, onlyFavorites, excludeLocked, sort);
    }

    /** Movie categories ordered by [Category.order]. */
    public RealmResults getMovieCategories(
            boolean shouldIncludeAll,
            boolean shouldIncludeFavorite,
            boolean shouldIncludeEmpty,
            boolean isLocked) {
        // Same shape as the live version, with All at -3 and Favorites at -4 and no breadcrumbs.
        // The parameter order puts shouldIncludeEmpty before isLocked, the reverse of
        // getLiveCategories, so a call copied from the live version needs its last two arguments
        // swapped.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery q = realm.where(Category.class).equalTo("type", "movie").sort("order");
        if (!shouldIncludeAll) {
            q.notEqualTo("categoryId", -3);
        }
        if (!shouldIncludeFavorite) {
            q.notEqualTo("categoryId", -4);
        }
        if (isLocked) {
            q.equalTo("locked", Boolean.FALSE);
        }
        // Any category with no movies is excluded. A category id of 0 or below, other than All, is
        // judged by the movie favorite count instead of its stream count.
        if (!shouldIncludeEmpty) {
            RealmResults all = realm.where(Category.class).findAll();
            Iterator iterator = all.iterator();

            while (iterator.hasNext()) {
                Category category = (Category) iterator.next();
                long streamCount = category.getCategoryId() == -3
                        ? realm.where(Stream.class).equalTo("streamType", "movie").count()
                        : INSTANCE.countMovieStreams(category.getCategoryId());
                if (streamCount == 0L) {
                    q.notEqualTo("categoryId", category.getCategoryId());
                }
            }
        }
        RealmResults results = q.findAllAsync();
        return results;
    }

    /**
     * Every set bit forces its argument to true. Bit 4 is shouldIncludeEmpty and bit 8 is
     * isLocked, the reverse of getLiveCategoriesDefault, to match this method's parameter order.
     */
    public static RealmResults getMovieCategoriesDefault(
            ContentRepository repository, boolean shouldIncludeAll, boolean shouldIncludeFavorite,
            boolean shouldIncludeEmpty, boolean isLocked, int mask, Object marker) {
        if ((mask & 1) != 0) { shouldIncludeAll = true; }
        if ((mask & 2) != 0) { shouldIncludeFavorite = true; }
        if ((mask & 4) != 0) { shouldIncludeEmpty = true; }
        if ((mask & 8) != 0) { isLocked = true; }
        return repository.getMovieCategories(shouldIncludeAll, shouldIncludeFavorite, shouldIncludeEmpty, isLocked);
    }

    /**
     * Bit 1 clears onlyFavorites and bit 4 sets sort to DEFAULT, but bit 2 sets excludeLocked to
     * true. So a defaulted movie list hides locked categories, while a defaulted live list from
     * getLiveStreamsDefault does not.
     */
    public static RealmResults getMovieStreamsDefault(ContentRepository repository, boolean onlyFavorites, boolean excludeLocked, SortOrder sort, int mask, Object marker) {
        if ((mask & 1) != 0) { onlyFavorites = false; }
        if ((mask & 2) != 0) { excludeLocked = true; }
        if ((mask & 4) != 0) { sort = SortOrder.DEFAULT; }
        return repository.getMovieStreams(onlyFavorites, excludeLocked, sort);
    }

    /**
     * Bit 1 clears onlyFavorites and bit 2 sets sort to DEFAULT. getSeriesByCategory uses mask 1
     * for its All route.
     */
    public static RealmResults getSeriesItemsDefault(ContentRepository repository, boolean onlyFavorites, SortOrder sort, int mask, Object marker) {
        if ((mask & 1) != 0) { onlyFavorites = false; }
        if ((mask & 2) != 0) { sort = SortOrder.DEFAULT; }
        return repository.getSeriesItems(onlyFavorites, sort);
    }

    /**
     * Movie (VOD) streams, optionally filtered and sorted.
     */
    public RealmResults getMovieStreams(boolean onlyFavorites, boolean excludeLocked, SortOrder sort) {
        // Unlike the live read, NEW_ON_TOP is honored here by sorting on added, newest first.
        // DEFAULT adds no sort.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery q = realm.where(Stream.class).equalTo("streamType", "movie");
        if (onlyFavorites) {
            INSTANCE.applyFavoriteFilter(realm, q, "movie");
        }

        switch (sort) {
            case A_TO_Z:
                q.sort("name", Sort.ASCENDING);
                break;
            case Z_TO_A:
                q.sort("name", Sort.DESCENDING);
                break;
            case NEW_ON_TOP:
                q.sort("added", Sort.DESCENDING);
                break;
            default:
                break;
        }

        if (excludeLocked) {
            // Each locked movie category adds a notEqualTo, so N locked categories give N extra
            // conditions on the stream query.
            RealmResults lockedCategories = realm.where(Category.class).equalTo("locked", Boolean.TRUE).equalTo("type", "movie").findAll();
            Iterator iterator = lockedCategories.iterator();

            while (iterator.hasNext()) {
                Category category = (Category) iterator.next();
                q.notEqualTo("categoryId", category.getCategoryId());
            }
        }

        RealmResults results = q.findAllAsync();
        return results;
    }

    /**
     * Series items, optionally only favorites, sorted.
     */
    public RealmResults getSeriesItems(boolean onlyFavorites, SortOrder sort) {
        // Series have no locked filter and no type field. The favorites filter matches on seriesId
        // rather than streamId, and NEW_ON_TOP sorts on lastModified where streams use added.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery q = realm.where(Series.class);
        if (onlyFavorites) {
            INSTANCE.applyFavoriteFilter(realm, q, "series");
        }

        switch (sort) {
            case A_TO_Z:
                q.sort("name", Sort.ASCENDING);
                break;
            case Z_TO_A:
                q.sort("name", Sort.DESCENDING);
                break;
            case NEW_ON_TOP:
                q.sort("lastModified", Sort.DESCENDING);
                break;
            default:
                break;
        }

        RealmResults results = q.findAllAsync();
        return results;
    }

    /** Live streams matching a name search. */
    public Flowable searchLiveStreams(
            String keyword,
            boolean isAdult,
            boolean hasLock,
            long category,
            long _start,
            long _end) {
        // keyword goes to contains without the null check that the movie and series searches make.
        // The wrapper's bit 1 supplies an empty string instead.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery q = realm.where(Stream.class).equalTo("streamType", "live")
                .contains("name", keyword, io.realm.Case.INSENSITIVE);
        // When isAdult is false, only streams with programmes in the guide are kept.
        if (!isAdult) {
            q.in("epgChannelId", realm.where(Epg.class).distinct("channelId").findAll().stream().map(Epg::getChannelId).toArray(String[]::new));
        }

        q.sort("num");
        // category selects the scope. -1 adds no category clause, -2 restricts to live favorites
        // below, and any other value, 0 included, must equal the stream's categoryId. Example: 12
        // keeps only live streams in category 12.
        if (category != -1L && category != -2L) {
            q.equalTo("categoryId", category);
        }

        if (category == -2L) {
            INSTANCE.applyFavoriteFilter(realm, q, "live");
        }

        if (hasLock) {
            RealmResults lockedCategories = realm.where(Category.class).equalTo("locked", Boolean.TRUE).equalTo("type", "live").findAll();
            Iterator iterator = lockedCategories.iterator();

            while (iterator.hasNext()) {
                Category lockedCategory = (Category) iterator.next();
                q.notEqualTo("categoryId", lockedCategory.getCategoryId());
            }
        }

        // The start and end values are handed to Stream.Companion before the results are created.
        // Each later search call sets them again.
        Stream.Companion.setStart(_start);
        Stream.Companion.setEnd(_end);
        // Unlike the other reads, this returns a Flowable over the async results, so subscribers
        // get a new emission each time the result set changes.
        Flowable results = q.findAllAsync().asFlowable();
        return results;
    }

    /**
     * Bit 1 empties keyword. Bit 2 sets isAdult to true, so the guide filter is skipped. Bit 4
     * clears hasLock, bit 8 sets category to -1 so no category clause is added, and bits 16 and 32
     * zero start and end. Example: mask 62 defaults every argument except keyword.
     */
    public static Flowable searchLiveStreamsDefault(ContentRepository repository, String keyword, boolean isAdult, boolean hasLock, long category, long start, long end, int mask, Object marker) {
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
    public RealmResults searchMovieStreams(String keyword, long category, SortOrder sort) {
        // A null keyword becomes an empty string first. Category -3 returns every matching movie,
        // -4 only the profile's movie favorites, and any other value an exact categoryId match.
        // Locked categories are not excluded here.
        Realm realm = Realm.getDefaultInstance();
        if (keyword == null) {
            keyword = "";
        }

        RealmQuery q = realm.where(Stream.class).contains("name", keyword, io.realm.Case.INSENSITIVE).equalTo("streamType", "movie");
        switch (sort) {
            case A_TO_Z:
                q.sort("name", Sort.ASCENDING);
                break;
            case Z_TO_A:
                q.sort("name", Sort.DESCENDING);
                break;
            case NEW_ON_TOP:
                q.sort("added", Sort.DESCENDING);
                break;
            default:
                break;
        }

        RealmResults _results;
        if (category == -3L) {
            _results = q.findAllAsync();
        } else if (category == -4L) {
            _results = INSTANCE.applyFavoriteFilter(realm, q, "movie").findAllAsync();
        } else {
            _results = q.equalTo("categoryId", category).findAllAsync();
        }

        return _results;
    }

    /** Series items matching a name search. */
    public RealmResults searchSeriesItems(String keyword, long category, SortOrder sort) {
        // Same routing as the movie search with the series ids: -5 returns every match, -6 the
        // profile's series favorites matched through seriesId, and anything else an exact
        // categoryId.
        Realm realm = Realm.getDefaultInstance();
        if (keyword == null) {
            keyword = "";
        }

        RealmQuery q = realm.where(Series.class).contains("name", keyword, io.realm.Case.INSENSITIVE);
        switch (sort) {
            case A_TO_Z:
                q.sort("name", Sort.ASCENDING);
                break;
            case Z_TO_A:
                q.sort("name", Sort.DESCENDING);
                break;
            case NEW_ON_TOP:
                q.sort("lastModified", Sort.DESCENDING);
                break;
            default:
                break;
        }

        RealmResults _results;
        if (category == -5L) {
            _results = q.findAllAsync();
        } else if (category == -6L) {
            _results = INSTANCE.applyFavoriteFilter(realm, q, "series").findAllAsync();
        } else {
            _results = q.equalTo("categoryId", category).findAllAsync();
        }

        return _results;
    }

    /** Names of live streams matching a keyword, at most [limit]. */
    public List searchLiveStreamNames(String keyword, long limit) {
        // Search results are copied into a plain list of names before closeFinally runs, so they are
        // still usable after the realm is handed to closeFinally.
        Realm realm = Realm.getDefaultInstance();

        List names;
        try {
            RealmQuery q = realm.where(Stream.class);
            q.contains("name", keyword == null ? "" : keyword, io.realm.Case.INSENSITIVE);
            q.sort("name", Sort.ASCENDING);
            q.equalTo("streamType", "live");
            // limit applies after the sort, so with limit 5 the five alphabetically first matching
            // live names are returned.
            q.limit(limit);
            RealmResults found = q.findAll();
            // The value 10 is only the size hint passed to collectionSizeOrDefault for the list's initial capacity;
            // it does not cap the results. The cap comes from limit.
            names = new ArrayList(CollectionsKt.collectionSizeOrDefault(found, 10));
            Iterator iterator = found.iterator();

            while (iterator.hasNext()) {
                Stream stream = (Stream) iterator.next();
                names.add(stream.getName());
            }
        } catch (Throwable e) {
            // The error is rethrown with closeFinally(realm, e) in the finally block, so closeFinally runs on
            // the failure path as well. The call after the try covers success.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);

        return names;
    }

    /** Names of movies matching a keyword, at most [limit]. */
    public List searchMovieStreamNames(String keyword, long limit) {
        // Same copy-out pattern as the live name search, filtered to streamType movie. The realm
        // goes through closeFinally on both the success and failure paths before the list is
        // returned.
        Realm realm = Realm.getDefaultInstance();

        List names;
        try {
            RealmQuery q = realm.where(Stream.class);
            q.contains("name", keyword == null ? "" : keyword, io.realm.Case.INSENSITIVE);
            q.sort("name", Sort.ASCENDING);
            q.equalTo("streamType", "movie");
            q.limit(limit);
            RealmResults found = q.findAll();
            names = new ArrayList(CollectionsKt.collectionSizeOrDefault(found, 10));
            Iterator iterator = found.iterator();

            while (iterator.hasNext()) {
                Stream stream = (Stream) iterator.next();
                names.add(stream.getName());
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);

        return names;
    }

    /** Names of series matching a keyword, at most [limit]. */
    public List searchSeriesNames(String keyword, long limit) {
        // Series rows have no stream type, so only the name filter, the sort and the limit apply.
        Realm realm = Realm.getDefaultInstance();

        List names;
        try {
            RealmQuery q = realm.where(Series.class);
            q.contains("name", keyword == null ? "" : keyword, io.realm.Case.INSENSITIVE);
            q.sort("name", Sort.ASCENDING);
            q.limit(limit);
            RealmResults found = q.findAll();
            names = new ArrayList(CollectionsKt.collectionSizeOrDefault(found, 10));
            Iterator iterator = found.iterator();

            while (iterator.hasNext()) {
                Series series = (Series) iterator.next();
                names.add(series.getName());
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);

        return names;
    }

    /** A single stream by id. */
    public Stream getStreamById(int id) {
        // Returns null when no stream has that streamId. A failing query still reaches
        // closeFinally before the error propagates.
        Realm realm = Realm.getDefaultInstance();

        Stream stream;
        try {
            RealmQuery q = realm.where(Stream.class);
            Stream found = (Stream) q.equalTo("streamId", id).findFirst();
            // The found object is passed through realm.copyFromRealm before closeFinally runs on the realm, so
            // callers receive what copyFromRealm returns rather than the live query row.
            stream = found == null ? null : (Stream) realm.copyFromRealm(found);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);

        return stream;
    }

    /**
     * Streams within a category.
     * Supports the special negative categoryIds (-1, -2, -3, -4).
     */
    public RealmResults getStreamsByCategory(long categoryId, boolean hasArchive, SortOrder sort) {
        // The negative ids route to the matching All or Favorites queries. Masks 6, 4, 3 and 2
        // make the wrapper replace the literal arguments it passes with its defaults, while
        // keeping the arguments the caller supplied.
        if (categoryId == -1) {
            // Mask 6 sets bits 2 and 4, so onlyFavorites and excludeLocked both become false. The
            // result is every live stream, honoring hasArchive and sort.
            return getLiveStreamsDefault(this, hasArchive,
                    false, false, sort, 6, null);
        } else if (categoryId == -2) {
            // Mask 4 clears only excludeLocked. onlyFavorites stays true, giving the profile's
            // live favorites.
            return getLiveStreamsDefault(this, hasArchive,
                    true, false, sort, 4, null);
        } else if (categoryId == -3) {
            // Mask 3 sets bits 1 and 2. onlyFavorites becomes false but excludeLocked becomes
            // true, so the movie All route hides locked movie categories while the live All route
            // does not.
            return getMovieStreamsDefault(this, false,
                    false, sort, 3, null);
        } else if (categoryId == -4) {
            // Mask 2 turns excludeLocked to true here as well, so movie favorites inside a locked
            // category are left out. hasArchive has no movie counterpart and is dropped on both
            // movie routes.
            return getMovieStreamsDefault(this, true,
                    false, sort, 2, null);
        } else {
            // Any other id queries streams of every type with that categoryId, with no streamType
            // clause. Series ids -5 and -6 also land here and are compared literally.
            Realm realm = Realm.getDefaultInstance();
            RealmQuery q = realm.where(Stream.class).equalTo("categoryId", categoryId);
            if (hasArchive) {
                q.equalTo("tvArchive", 1);
            }

            switch (sort) {
                case A_TO_Z:
                    q.sort("name", Sort.ASCENDING);
                    break;
                case Z_TO_A:
                    q.sort("name", Sort.DESCENDING);
                    break;
                case NEW_ON_TOP:
                    q.sort("added", Sort.DESCENDING);
                    break;
                default:
                    break;
            }

            RealmResults results = q.findAllAsync();
            return results;
        }
    }

    /**
     * Bit 2 clears hasArchive and bit 4 sets sort to DEFAULT. categoryId has no default and is
     * always taken from the caller.
     */
    public static RealmResults getStreamsByCategoryDefault(ContentRepository repository, long categoryId, boolean hasArchive, SortOrder sort, int mask, Object marker) {
        if ((mask & 2) != 0) { hasArchive = false; }
        if ((mask & 4) != 0) { sort = SortOrder.DEFAULT; }
        return repository.getStreamsByCategory(categoryId, hasArchive, sort);
    }

    /** Streams by a list of IDs. */
    public RealmResults getStreamsByIds(Integer[] ids) {
        // Matches streams of any type whose streamId appears in ids. No sort is added, so the
        // order of ids does not set the result order.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery q = realm.where(Stream.class);
        q.in("streamId", ids);
        RealmResults results = q.findAllAsync();
        return results;
    }

    // ── EPG (TV guide) ────────────────────────────────────────────────────────

    /**
     * Returns the currently-airing EPG programme for the given channel ID,
     * or null when none is available.
     */
    public Epg getCurrentEpg(String channelId) {
        // A null channelId returns null without opening a realm. A programme is current when it
        // started strictly before now and stops strictly after now, with channel ids compared
        // case-insensitively. Example: at now = 1000, a programme from 900 to 1100 matches, while
        // one from 1000 to 1100 does not.
        if (channelId == null) {
            return null;
        } else {
            Realm realm = Realm.getDefaultInstance();

            Epg epg;
            try {
                Epg found = (Epg) realm.where(Epg.class).lessThan("startTimestamp", System.currentTimeMillis())
                        .greaterThan("stopTimestamp", System.currentTimeMillis())
                        .equalTo("channelId", channelId, io.realm.Case.INSENSITIVE).findFirst();
                epg = found == null ? null : (Epg) realm.copyFromRealm(found);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(realm, e);
                }
            }
            CloseableKt.closeFinally(realm, null);

            return epg;
        }
    }

    /** Returns the next upcoming EPG programme for the given channel, or null. */
    public Epg getUpcomingEpg(String channelId) {
        // Only programmes starting strictly after now qualify. A programme whose start equals now
        // is neither current for getCurrentEpg nor upcoming here.
        if (channelId == null) {
            return null;
        } else {
            Realm realm = Realm.getDefaultInstance();

            Epg epg;
            try {
                // Sorted by start time, so the first programme starting after now is the earliest.
                Epg found = (Epg) realm.where(Epg.class).greaterThan("startTimestamp", System.currentTimeMillis())
                        .equalTo("channelId", channelId, io.realm.Case.INSENSITIVE)
                        .sort("startTimestamp", Sort.ASCENDING).findFirst();
                epg = found == null ? null : (Epg) realm.copyFromRealm(found);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(realm, e);
                }
            }
            CloseableKt.closeFinally(realm, null);

            return epg;
        }
    }

    /** A single EPG programme by id. */
    public Epg getEpgById(int id) {
        // Looks up by the Epg id field, not by channelId, and returns a detached copy or null.
        Realm realm = Realm.getDefaultInstance();

        Epg epg;
        try {
            RealmQuery q = realm.where(Epg.class);
            Epg found = (Epg) q.equalTo("id", id).findFirst();
            epg = found == null ? null : (Epg) realm.copyFromRealm(found);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);

        return epg;
    }

    /**
     * EPG programmes of a channel limited by [start] and [end], ordered by start time.
     */
    public RealmResults getChannelEpg(String id, long start, long end) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery q = realm.where(Epg.class);
        // The channel id match is case-sensitive here, unlike getCurrentEpg and getUpcomingEpg.
        q.equalTo("channelId", id);
        // The range is programmes starting at or after start, or stopping at or before end, joined
        // by and().
        q.greaterThan("startTimestamp", start).and().lessThan("stopTimestamp", end);
        RealmResults results = q.sort("startTimestamp", Sort.ASCENDING).findAllAsync();
        return results;
    }

    // ── favorites ─────────────────────────────────────────────────────────────

    public long countFavorites(String type) {
        // Counts Favorite rows of this type for the current profile. With no profile, the
        // profileId compared is null, so only favorites stored with a null profileId are counted.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery q = realm.where(Favorite.class);
        Profile profile = AppStore.INSTANCE.getCurrentProfile();
        return q.equalTo("profileId", profile != null ? profile.getKey() : null).equalTo("type", type).count();
    }

    /**
     * Returns true when a stream/series is in the favorites for the current profile.
     */
    public boolean isFavorite2(String type, int reference) {
        // The transaction only reads. A lambda cannot assign a local boolean, so validateWishlist
        // writes the answer into this BooleanRef, which is read after the realm has gone through
        // closeFinally.
        Ref.BooleanRef isFavorite = new Ref.BooleanRef();
        Realm realm = Realm.getDefaultInstance();

        try {
            realm.executeTransaction(it -> validateWishlist(type, reference, isFavorite, it));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);

        return isFavorite.element;
    }

    /** All favorites of a given type for the current profile, optionally sorted. */
    public RealmResults getFavorites(String type, SortOrder sort) {
        // Sorts the Favorite rows themselves by their own name or added fields. DEFAULT leaves
        // them unsorted.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery q = realm.where(Favorite.class);
        Profile profile = AppStore.INSTANCE.getCurrentProfile();
        RealmQuery query = q.equalTo("profileId", profile != null ? profile.getKey() : null).equalTo("type", type);
        switch (sort) {
            case A_TO_Z:
                query.sort("name", Sort.ASCENDING);
                break;
            case Z_TO_A:
                query.sort("name", Sort.DESCENDING);
                break;
            case NEW_ON_TOP:
                query.sort("added", Sort.DESCENDING);
                break;
            default:
                break;
        }

        RealmResults results = query.findAllAsync();
        return results;
    }

    /**
     * Bit 2 sets sort to DEFAULT. type is never defaulted.
     */
    public static RealmResults getFavoritesDefault(ContentRepository repository, String type, SortOrder sort, int mask, Object marker) {
        if ((mask & 2) != 0) { sort = SortOrder.DEFAULT; }
        return repository.getFavorites(type, sort);
    }

    /**
     * Returns favorites of every type for the current profile, as async results on a realm that
     * stays open.
     */
    public RealmResults getAllFavorites() {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery q = realm.where(Favorite.class);
        Profile profile = AppStore.INSTANCE.getCurrentProfile();
        return q.equalTo("profileId", profile != null ? profile.getKey() : null).findAllAsync();
    }

    /** Removes the favorite when it is already stored, otherwise adds it. */
    public void saveFavorite(Favorite favorite) {
        // The toggle runs in a synchronous transaction, so the favorite is already stored or
        // removed when this returns.
        Realm realm = Realm.getDefaultInstance();

        try {
            realm.executeTransaction(it -> toggleFavorite(favorite, it));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);

    }

    // ── category locking ──────────────────────────────────────────────────────

    /** Toggle a category's locked state. */
    public void toggleCategoryLock(Category category) {
        // The passed category must be a managed Realm object, because copyFromRealm is called on
        // it. The flipped copy is written back with insertOrUpdate inside the transaction.
        Realm realm = Realm.getDefaultInstance();

        try {
            // The category is passed through realm.copyFromRealm before the transaction; manageLock flips
            // "locked" and saves that object back.
            Category copy = (Category) realm.copyFromRealm(category);
            realm.executeTransaction(it -> manageLock(copy, it));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);

    }

    // ── player position (resume playback) ────────────────────────────────────

    /**
     * Returns the saved playback percentage for the given URL, or 0.
     */
    public int getPlayerPercent(String url) {
        // The lookup key is url with the current profile key appended. When no profile is set,
        // Java string concatenation appends the text null. Example: url movie42 with profile key
        // p3 looks up movie42p3. A missing record gives 0.
        Realm realm = Realm.getDefaultInstance();

        int percent;
        try {
            RealmQuery q = realm.where(PlayerPosition.class);
            Profile profile = AppStore.INSTANCE.getCurrentProfile();
            PlayerPosition x = (PlayerPosition) q.equalTo("url", url + (profile != null ? profile.getKey() : null)).findFirst();
            percent = x != null ? x.getPercent() : 0;
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);

        return percent;
    }

    /**
     * Returns the saved playback position for the given URL, or 0.
     */
    public long getPlayerPosition(String url) {
        // Uses the same url-plus-profile-key lookup as getPlayerPercent and returns 0 when nothing
        // was saved.
        Realm realm = Realm.getDefaultInstance();

        long position;
        try {
            RealmQuery q = realm.where(PlayerPosition.class);
            Profile profile = AppStore.INSTANCE.getCurrentProfile();
            PlayerPosition x = (PlayerPosition) q.equalTo("url", url + (profile != null ? profile.getKey() : null)).findFirst();
            position = x != null ? x.getPosition() : 0L;
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);

        return position;
    }

    /**
     * Saves the playback position for the given URL.
     */
    public void savePlayerPosition(String url, long position, int percent) {
        // The record is stored under url exactly as passed. The two getters append the profile
        // key, so a saved record is found later only when the caller's url already ends with that
        // key. The write is queued with executeTransactionAsync and may land after this method
        // returns.
        Realm realm = Realm.getDefaultInstance();

        try {
            realm.executeTransactionAsync(it -> writePlayerPosition(url, position, percent, it));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);

    }

    // ── series ────────────────────────────────────────────────────────────────

    /**
     * Returns a single series by its id, or null.
     */
    public Series getSeriesById(int id) {
        // Returns a detached copy of the series whose seriesId matches, or null.
        Realm realm = Realm.getDefaultInstance();

        Series series;
        try {
            RealmQuery q = realm.where(Series.class);
            Series found = (Series) q.equalTo("seriesId", id).findFirst();
            series = found == null ? null : (Series) realm.copyFromRealm(found);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);

        return series;
    }

    /**
     * Returns up to [limit] related series in the same category (excluding the
     * given series).
     */
    public RealmResults getRelatedSeries(Series stream, long limit) {
        // Returns series from the given series' category, excluding that series, newest
        // lastModified first, capped at limit after sorting. Example: a category of 8 series with
        // limit 5 gives the 5 most recently modified of the other 7.
        Realm realm = Realm.getDefaultInstance();

        RealmResults results;
        try {
            RealmQuery query = realm.where(Series.class);
            query.equalTo("categoryId", stream.getCategoryId());
            query.notEqualTo("seriesId", stream.getSeriesId());
            query.sort("lastModified", Sort.DESCENDING);
            query.limit(limit);
            results = query.findAllAsync();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }

        return results;
    }

    /** Series count within a category. */
    public long countSeriesItems(long categoryId) {
        // A positive id counts series in that category. 0 and every negative id, -5 and -6
        // included, return the series favorite count instead.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery series = realm.where(Series.class);
        return categoryId > 0L ? series.equalTo("categoryId", categoryId).count() : INSTANCE.countFavorites("series");
    }

    /** Categories for series. */
    public RealmResults getSeriesCategories(boolean shouldIncludeAll, boolean shouldIncludeEmpty, boolean shouldIncludeFavorite) {
        // Series categories use -5 for All and -6 for Favorites. When empty ones are dropped,
        // every stored category of any type is walked with one countSeriesItems call each.
        // Negative ids are therefore judged by the series favorite count.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery q = realm.where(Category.class).equalTo("type", "series").sort("order");
        if (!shouldIncludeAll) {
            q.notEqualTo("categoryId", -5);
        }

        if (!shouldIncludeFavorite) {
            q.notEqualTo("categoryId", -6);
        }

        if (!shouldIncludeEmpty) {
            RealmResults all = realm.where(Category.class).findAll();
            Iterator iterator = all.iterator();

            while (iterator.hasNext()) {
                Category category = (Category) iterator.next();
                if (INSTANCE.countSeriesItems(category.getCategoryId()) == 0L) {
                    q.notEqualTo("categoryId", category.getCategoryId());
                }
            }
        }

        RealmResults results = q.findAllAsync();
        return results;
    }

    /**
     * Each set bit forces its argument to true: 1 for shouldIncludeAll, 2 for shouldIncludeEmpty,
     * 4 for shouldIncludeFavorite.
     */
    public static RealmResults getSeriesCategoriesDefault(ContentRepository repository, boolean shouldIncludeAll, boolean shouldIncludeEmpty, boolean shouldIncludeFavorite, int mask, Object marker) {
        if ((mask & 1) != 0) { shouldIncludeAll = true; }
        if ((mask & 2) != 0) { shouldIncludeEmpty = true; }
        if ((mask & 4) != 0) { shouldIncludeFavorite = true; }
        return repository.getSeriesCategories(shouldIncludeAll, shouldIncludeEmpty, shouldIncludeFavorite);
    }

    /** Series within a category, sorted. */
    public RealmResults getSeriesByCategory(long categoryId, SortOrder sort) {
        // -5 goes through getSeriesItemsDefault with mask 1, which clears onlyFavorites and so
        // returns all series. -6 returns the profile's series favorites. Any other id is an exact
        // categoryId match, sorted the same way as getSeriesItems.
        RealmResults results;
        if (categoryId == -5L) {
            results = getSeriesItemsDefault(this, false,
                    sort, 1, null);
        } else if (categoryId == -6L) {
            results = getSeriesItems(true, sort);
        } else {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery q = realm.where(Series.class).equalTo("categoryId", categoryId);
            switch (sort) {
                case A_TO_Z:
                    q.sort("name", Sort.ASCENDING);
                    break;
                case Z_TO_A:
                    q.sort("name", Sort.DESCENDING);
                    break;
                case NEW_ON_TOP:
                    q.sort("lastModified", Sort.DESCENDING);
                    break;
                default:
                    break;
            }

            results = q.findAllAsync();
        }

        return results;
    }

    // ── counts ────────────────────────────────────────────────────────────────

    /** Movie count within a category. */
    public long countMovieStreams(long categoryId) {
        // Positive ids count movies in that category. 0 and negative ids return the movie favorite
        // count, so countMovieStreams(-4) equals countFavorites("movie").
        Realm realm = Realm.getDefaultInstance();
        RealmQuery movies = realm.where(Stream.class);
        movies.equalTo("streamType", "movie");
        return categoryId > 0L ? movies.equalTo("categoryId", categoryId).count() : INSTANCE.countFavorites("movie");
    }

    /** Live count within a category. */
    public long countLiveStreams(long categoryId) {
        // Same rule for live: countLiveStreams(-2) equals countFavorites("live").
        // getLiveCategories handles -1 separately, since this method would return the favorite
        // count for it too.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery live = realm.where(Stream.class);
        live.equalTo("streamType", "live");
        return categoryId > 0L ? live.equalTo("categoryId", categoryId).count() : INSTANCE.countFavorites("live");
    }

    // ── reads ─────────────────────────────────────────────────────────────────

    /** Movies, newest first. */
    public RealmResults getRecentMovies(boolean excludeLocked) {
        // Uses findAll rather than findAllAsync, so the results are already loaded when the method
        // returns. Locked movie categories are removed when excludeLocked is true.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery q = realm.where(Stream.class);
        RealmQuery query = q.equalTo("streamType", "movie").sort("added", Sort.DESCENDING);
        if (excludeLocked) {
            RealmResults lockedCategories = realm.where(Category.class).equalTo("locked", Boolean.TRUE).equalTo("type", "movie").findAll();
            Iterator iterator = lockedCategories.iterator();

            while (iterator.hasNext()) {
                Category category = (Category) iterator.next();
                query.notEqualTo("categoryId", category.getCategoryId());
            }
        }

        RealmResults results = query.findAll();
        return results;
    }

    /** Returns the live stream numbered after [id]. */
    public Stream getNextStream(int id, long category) {
        // Navigation is by channel number: id is compared with num, not with streamId. Example:
        // live streams numbered 3, 6 and 9 with id 6 return the one numbered 9. With id 9 the
        // result is null.
        Realm realm = Realm.getDefaultInstance();

        Stream stream;
        try {
            RealmQuery q = realm.where(Stream.class);
            // When category is -2, the query is restricted to live favorites.
            if (category > 0L) {
                q.equalTo("categoryId", category);
            } else if (category == -2L) {
                INSTANCE.applyFavoriteFilter(realm, q, "live");
            }

            Stream x = (Stream) q.sort("num").greaterThan("num", id).equalTo("streamType", "live").findFirst();
            stream = x == null ? null : (Stream) realm.copyFromRealm(x);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);

        return stream;
    }

    /** Returns the live stream numbered before [id]. */
    public Stream getPreviousStream(int id, long category) {
        // Mirror of getNextStream, using descending num and lessThan. With numbers 3, 6 and 9 and
        // id 6, the stream numbered 3 comes back. Non-positive categories other than -2, such as
        // -1 or 0, add no category clause.
        Realm realm = Realm.getDefaultInstance();

        Stream stream;
        try {
            RealmQuery q = realm.where(Stream.class);
            if (category > 0L) {
                q.equalTo("categoryId", category);
            } else if (category == -2L) {
                INSTANCE.applyFavoriteFilter(realm, q, "live");
            }

            Stream x = (Stream) q.sort("num", Sort.DESCENDING).lessThan("num", id).equalTo("streamType", "live").findFirst();
            stream = x == null ? null : (Stream) realm.copyFromRealm(x);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);

        return stream;
    }

    /** Returns up to [limit] other streams in the same category, newest first. */
    public RealmResults getRelatedStreams(Stream stream, long limit) {
        // Returns other streams of the same category, of any type, newest added first, at most
        // limit rows.
        Realm realm = Realm.getDefaultInstance();

        RealmResults results;
        try {
            RealmQuery query = realm.where(Stream.class);
            query.equalTo("categoryId", stream.getCategoryId());
            query.notEqualTo("streamId", stream.getStreamId());
            query.sort("added", Sort.DESCENDING);
            query.limit(limit);
            results = query.findAllAsync();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }

        return results;
    }

    /**
     * Bit 2 sets category to -1, which getNextStream treats as no category clause.
     */
    public static Stream getNextStreamDefault(ContentRepository repository, int id, long category, int mask, Object marker) {
        if ((mask & 2) != 0) { category = -1L; }
        return repository.getNextStream(id, category);
    }

    /**
     * Bit 2 sets category to -1, so the previous stream is searched across all live streams.
     */
    public static Stream getPreviousStreamDefault(ContentRepository repository, int id, long category, int mask, Object marker) {
        if ((mask & 2) != 0) { category = -1L; }
        return repository.getPreviousStream(id, category);
    }

    /** All series, most recently modified first. */
    public RealmResults getLatestSeries() {
        // Returns every series, newest lastModified first, with no limit or favorites filter.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery q = realm.where(Series.class);
        return q.sort("lastModified", Sort.DESCENDING).findAllAsync();
    }

    // ── shared helpers ────────────────────────────────────────────────────────

    /** Apply favorite filter: restrict query to favorited IDs for the current profile. */
    private RealmQuery applyFavoriteFilter(Realm realm, RealmQuery q, String type) {
        // Loads the current profile's favorites of this type, collects each reference, and adds an
        // in() clause on streamId, or on seriesId for series. Example: live favorites with
        // references 4 and 9 narrow q to streamId 4 or 9. q is changed in place and also returned,
        // so calls can be chained.
        RealmQuery favoritesQuery = realm.where(Favorite.class).equalTo("type", type);
        Profile profile = AppStore.INSTANCE.getCurrentProfile();
        RealmResults favorites = favoritesQuery.equalTo("profileId", profile != null ? profile.getKey() : null).findAll();
        Collection references = new ArrayList(CollectionsKt.collectionSizeOrDefault(favorites, 10));
        Iterator iterator = favorites.iterator();

        while (iterator.hasNext()) {
            Favorite favorite = (Favorite) iterator.next();
            references.add(favorite.getReference());
        }

        String fieldName = Intrinsics.areEqual(type, "series") ? "seriesId" : "streamId";
        // toArray with an Integer[0] yields an Integer[] sized to the references, the array type
        // in() takes here.
        q.in(fieldName, (Integer[]) references.toArray(new Integer[0]));
        return q;
    }

    /**
     * Sets the flag true when a favorite of the current profile has this type and reference, and
     * false otherwise. It runs inside the transaction opened by isFavorite2.
     */
    private static void validateWishlist(String $type, int $reference, Ref.BooleanRef $isFavorite, Realm it) {
        RealmQuery query = it.where(Favorite.class);
        Profile profile = AppStore.INSTANCE.getCurrentProfile();
        $isFavorite.element = (Favorite) query.equalTo("profileId", profile != null ? profile.getKey() : null).equalTo("type", $type)
                .equalTo("reference", $reference).findFirst() != null;
    }

    /**
     * Matches on the favorite's id only, not on type or profile. An existing row with that id is
     * deleted. Otherwise added is stamped with the current time in milliseconds and the object is
     * inserted. Calling it twice with the same favorite adds it, then removes it.
     */
    private static void toggleFavorite(Favorite favorite, Realm it) {
        RealmQuery query = it.where(Favorite.class);
        Favorite existing = (Favorite) query.equalTo("id", favorite.getId()).findFirst();
        if (existing != null) {
            existing.deleteFromRealm();
        } else {
            favorite.setAdded(new DateTime().getMillis());
            it.insertOrUpdate(favorite);
        }
    }

    /**
     * Receives the unmanaged copy made in toggleCategoryLock, so the flag can be flipped before
     * Realm sees it. insertOrUpdate then writes the changed copy.
     */
    private static void manageLock(Category $category, Realm it) {
        $category.setLocked(!$category.getLocked());
        it.insertOrUpdate($category);
    }

    /**
     * Runs on Realm's background thread through executeTransactionAsync and writes through the
     * realm it is given, not the caller's.
     */
    private static void writePlayerPosition(String url, long position, int percent, Realm it) {
        it.insertOrUpdate(new PlayerPosition(url, position, percent));
    }

    /**
     * Replaces the whole Series table: all rows are deleted first, then each item is copied in.
     * Null director, genre, cast, cover, releaseDate and plot become empty strings before copying.
     * A copy that throws is printed and skipped, so the rest still save while that item stays
     * absent after the delete.
     */
    private static void writeSeriesItems(Realm $realm, List $data, Realm it) {
        // With executeTransaction the lambda runs synchronously on the realm that saveSeriesItems
        // opened, so $realm and it refer to the same open transaction.
        $realm.delete(Series.class);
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

            try {
                it.copyToRealm(series);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Runs the replacement in one synchronous transaction. An empty list still clears every stored
     * series.
     */
    private void saveSeriesItems(List data) {
        Realm realm = Realm.getDefaultInstance();

        try {
            realm.executeTransaction(it -> writeSeriesItems(realm, data, it));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);

    }

    /**
     * Works only on stored streams of $type. Example: stored ids 1, 2 and 3 with 2 marked
     * favorite, and fresh data 2 and 4. Streams 1 and 3 are deleted, fresh 2 gets isFavorite true,
     * and copyToRealmOrUpdate rewrites 2 and inserts 4. Matching uses nested scans, so the cost
     * grows with the stored count times the fresh count.
     */
    private static void saveStreamsInTransaction(String $type, List $data, Realm it) {
        RealmResults list = it.where(Stream.class).equalTo("streamType", $type).findAll();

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

        // Favorites are gathered before copyToRealmOrUpdate, which would otherwise overwrite each
        // stored flag with the fresh object's value.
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

        // Deletion runs after the favorite pass. Removed streams have no fresh match, so none of
        // them had a flag to carry over.
        Iterator removedIterator = removed.iterator();
        while (removedIterator.hasNext()) {
            Stream stream = (Stream) removedIterator.next();
            if (stream != null) {
                stream.deleteFromRealm();
            }
        }

        it.copyToRealmOrUpdate($data);
    }

    /**
     * One synchronous transaction per call. type must be the stored streamType: the handlers pass
     * live or movie.
     */
    private void saveStreams(List data, String type) {
        Realm realm = Realm.getDefaultInstance();

        try {
            realm.executeTransaction(it -> saveStreamsInTransaction(type, data, it));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);

    }

    /**
     * Static entry point for SeriesHandler, since saveSeriesItems is private.
     */
    public static final void saveSeriesListFor(ContentRepository $this, List data) {
        $this.saveSeriesItems(data);
    }

    /**
     * Static entry point for the live and movie stream handlers, since saveStreams is private.
     */
    public static final void saveStreamsFor(ContentRepository $this, List data, String type) {
        $this.saveStreams(data, type);
    }

    /**
     * Deletes EPG programmes whose stop time is older than one week ago.
     */
    public final void deleteOldEpg() {
        // The delete is queued with executeTransactionAsync, so old programmes may still be
        // present when this returns.
        Realm realm = Realm.getDefaultInstance();

        try {
            realm.executeTransactionAsync(it -> deleteEpgOlderThanWeek(it));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);

    }

    private static void deleteEpgOlderThanWeek(Realm it) {
        RealmQuery q = it.where(Epg.class);
        // minusDays(7) moves back seven calendar days in the default time zone. A programme whose
        // stopTimestamp is one millisecond before the cutoff is deleted, and one exactly on it is
        // kept.
        long before = (new DateTime()).minusDays(7).getMillis();
        q.lessThan("stopTimestamp", before).findAll().deleteAllFromRealm();
    }

    /**
     * Runs once per subscription of createEpgObservable. progress counts saved programmes and is
     * shared by EpgSaver and finishEpgImport. Old programmes are queued for deletion before the
     * import transaction begins.
     */
    private static void emitEpgFromUrl(String $url, ObservableEmitter emitter) {
        kotlin.jvm.internal.Ref.IntRef progress = new kotlin.jvm.internal.Ref.IntRef();
        long startTime = System.currentTimeMillis();
        INSTANCE.deleteOldEpg();
        // The transaction stays open across parsing. finishEpgImport commits and closes it, and
        // EpgErrorHandler cancels and closes it.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        importEpg($url, progress, emitter, startTime, realm);
    }

    /**
     * Subscribes with empty consumers only to start the fetch, since saving, completion and errors
     * are handled in the doOn hooks. The empty error consumer keeps RxJava from raising an
     * unhandled error after doOnError has run.
     */
    private static void importEpg(String url, kotlin.jvm.internal.Ref.IntRef progress, ObservableEmitter emitter, long startTime, Realm realm) {
        io.reactivex.Observable items = new XmltvHttpSource(url).fetchEpg();
        Function1 onItem = new EpgSaver(realm, progress, emitter);
        // Each parsed item is saved and counted, completion finishes the import, and errors go to
        // EpgErrorHandler.
        io.reactivex.Observable withCompletion = items.doOnNext(o -> onItem.invoke(o))
                .doOnComplete(() -> finishEpgImport(realm, emitter, startTime, progress));
        Function1 onError = new EpgErrorHandler(realm, emitter);
        withCompletion.doOnError(o -> onError.invoke(o)).subscribe(o -> { }, o -> { });
    }

    /**
     * Commits all programmes in one step, then completes the emitter before recording the update
     * time. Elapsed time uses integer division, so 83,500 ms logs as 83 seconds. The total count
     * query runs before close, since the realm cannot be queried after it.
     */
    private static void finishEpgImport(Realm realm, ObservableEmitter emitter, long startTime, kotlin.jvm.internal.Ref.IntRef progress) {
        realm.commitTransaction();
        emitter.onComplete();
        AppStore.INSTANCE.setEpgUpdateTime(System.currentTimeMillis());
        Log.d("Core",
                "Took " + (System.currentTimeMillis() - startTime) / 1000 + " seconds to parse and save " + progress.element
                + " Program items");
        Log.d("Core", "Total Items in Database " + realm.where(Epg.class).count());
        realm.close();
    }

    /**
     * Returns an Observable that imports the EPG from the given URL into Realm
     * and emits the running count of saved programmes.
     */
    public final io.reactivex.Observable createEpgObservable(String url) {
        // Nothing is fetched until subscription. Each subscriber starts its own import with its
        // own transaction.
        io.reactivex.Observable observable = io.reactivex.Observable.create(emitter -> emitEpgFromUrl(url, emitter));
        return observable;
    }

    /**
     * Returns the Single built by initialize only when the stored username and password are both
     * non-empty. If either is empty, or initialize has not run, subscribers get an error with the
     * message No User Set. Each subscription of the returned Single subscribes all six sources
     * again.
     */
    public final Single getSyncSingle() {
        if (getCurrentUserInfo().getUsername().length() > 0 && getCurrentUserInfo().getPassword().length() > 0) {
            Single sync = zippedSync;
            if (sync != null) {
                return sync;
            }
        }

        return Single.error(new Throwable("No User Set"));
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
        Bugsnag.leaveBreadcrumb("Core:saveCategories called",
                MapsKt.mapOf(
                        kotlin.TuplesKt.to("type", type),
                        kotlin.TuplesKt.to(
                                "data size",
                                data != null ? Integer.valueOf(data.size()) : null)),
                BreadcrumbType.LOG);

        if (data != null) {
            // index counts every element. position drops below zero only after int overflow, where
            // throwIndexOverflow stops the loop. Each category's order is its list position, so
            // the first fetched category has order 0.
            int index = 0;
            Iterator iterator = data.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                int position = index++;
                if (position < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                Category category = (Category) element;
                category.setType(type);
                category.setOrder(position);
            }
        }

        // pair holds the All and Favorites ids: {-1, -2} for live, {-3, -4} for movie, and {-5,
        // -6} for any other type, series included.
        Integer[] pair = Intrinsics.areEqual(type, "live") ? new Integer[]{-1, -2} : (Intrinsics.areEqual(type, "movie") ? new Integer[]{-3, -4} : new Integer[]{-5, -6});
        Realm realm = Realm.getDefaultInstance();

        try {
            // A null or empty list skips the transaction, so stored categories are left as they
            // were rather than cleared.
            boolean dataEmpty = data == null || data.isEmpty();
            if (!dataEmpty) {
                Bugsnag.leaveBreadcrumb("Core:saveCategories:realm.executeTransaction",
                        MapsKt.mapOf(
                                kotlin.TuplesKt.to("type", type),
                                kotlin.TuplesKt.to("data size", data.size())),
                        BreadcrumbType.LOG);
                realm.executeTransaction(it -> saveCategoriesInTransaction(type, data, pair, it));
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);

    }

    /**
     * Example: stored live ids -1, -2, 5 and 7 with 5 locked, and fresh data 5 and 8. Category 7
     * is deleted, -1 and -2 are kept, fresh 5 is marked locked, then All and Favorites are
     * prepended and all four are written. The caller's list grows by two entries, so it must be
     * mutable.
     */
    private static void saveCategoriesInTransaction(String $type, List $data, Integer[] $pair, Realm it) {
        Map dataInfo = MapsKt.mapOf(kotlin.TuplesKt.to("type", $type), kotlin.TuplesKt.to("data size", $data.size()));
        BreadcrumbType breadcrumbType = BreadcrumbType.LOG;
        Bugsnag.leaveBreadcrumb("Core:saveCategories:realm.executeTransaction getting list from realm", dataInfo, breadcrumbType);
        RealmResults list = it.where(Category.class).equalTo("type", $type).findAll();
        Bugsnag.leaveBreadcrumb("Core:saveCategories:realm.executeTransaction list from realm received",
                MapsKt.mapOf(kotlin.TuplesKt.to("type", $type), kotlin.TuplesKt.to("data size", $data.size()), kotlin.TuplesKt.to("list size", list.size())),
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
                // A stored All or Favorites id matches the first fresh element whatever that
                // element's id is, which keeps the two entries from deletion. This needs $data to
                // be non-empty, which saveCategories ensures before calling.
                if (stored.getCategoryId() == fresh.getCategoryId() || ArraysKt.contains($pair, stored.getCategoryId())) {
                    match = fresh;
                    break;
                }
            }
            if (match == null) {
                removed.add(stored);
            }
        }
        Bugsnag.leaveBreadcrumb("Core:saveCategories:realm.executeTransaction sublist created",
                MapsKt.mapOf(kotlin.TuplesKt.to("type", $type), kotlin.TuplesKt.to("data size", $data.size()), kotlin.TuplesKt.to("list size", list.size()),
                kotlin.TuplesKt.to("sublist size", removed.size())), BreadcrumbType.LOG);

        Iterator removedIterator = removed.iterator();
        while (removedIterator.hasNext()) {
            Category category = (Category) removedIterator.next();
            if (category != null) {
                category.deleteFromRealm();
            }
        }

        // list holds live results for this type, so rows deleted above are already gone from it.
        // Locked flags are copied before copyToRealmOrUpdate replaces the stored rows with the
        // fetched objects, which would otherwise drop the lock.
        RealmResults locked = list.where().equalTo("locked", Boolean.TRUE).findAll();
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

        // Favorites is inserted at index 0 first, then All is inserted ahead of it. The list
        // written is All, Favorites, then the fetched categories.
        $data.add(0, new Category($pair[1].intValue(), "Favorites", 0, false, $type, $pair[0].intValue()));
        $data.add(0, new Category($pair[0].intValue(), "All", 0, false, $type, $pair[1].intValue()));
        it.copyToRealmOrUpdate($data);
        Bugsnag.leaveBreadcrumb("Core:saveCategories:realm.executeTransaction data saved",
                MapsKt.mapOf(kotlin.TuplesKt.to("type", $type), kotlin.TuplesKt.to("data size", $data.size()), kotlin.TuplesKt.to("list size", list.size()),
                kotlin.TuplesKt.to("sublist size", removed.size())), BreadcrumbType.LOG);
    }

    /**
     * Builds the sync Single: fetches categories, streams and series, saves
     * each result to Realm and zips the results.
     */
    public final void initialize(XApi api) {
        // InitLogger runs only when the live categories source is subscribed. Each doOnSuccess
        // saves its list to Realm before zip combines the results, so saving happens as each fetch
        // succeeds. If any source fails, the zipped Single fails, but lists already saved by
        // earlier successes stay stored.
        Single doOnSuccessLiveCategories = api.fetchLiveCategories().doOnSubscribe(o -> InitLogger.INSTANCE.invoke(o))
                .doOnSuccess(o -> LiveCategoriesHandler.INSTANCE.invoke(o));
        Single doOnSuccessVodCategories = api.fetchVodCategories().doOnSuccess(o -> MovieCategoriesHandler.INSTANCE.invoke(o));
        Single doOnSuccessSeriesCategories = api.fetchSeriesCategories().doOnSuccess(o -> SeriesCategoriesHandler.INSTANCE.invoke(o));
        Single doOnSuccessLiveStreams = api.fetchLiveStreams().doOnSuccess(o -> LiveStreamsHandler.INSTANCE.invoke(o));
        Single doOnSuccessMovies = api.fetchMovies().doOnSuccess(o -> MovieStreamsHandler.INSTANCE.invoke(o));
        Single doOnSuccessSeries = api.fetchSeries().doOnSuccess(o -> SeriesHandler.INSTANCE.invoke(o));
        // Built here but not subscribed. Each initialize call replaces zippedSync, and
        // getSyncSingle hands it out.
        zippedSync = Single.zip(doOnSuccessLiveCategories, doOnSuccessVodCategories, doOnSuccessSeriesCategories,
                doOnSuccessLiveStreams, doOnSuccessMovies, doOnSuccessSeries,
                (liveCategories, vodCategories, seriesCategories, liveStreams, movies, series) ->
                        (kotlin.Unit) ZipResultLogger.INSTANCE.invoke(liveCategories, vodCategories, seriesCategories,
                                liveStreams, movies, series));
    }

    /**
     * Resets the stored sync state and deletes all cached data except
     * profiles, player positions and favorites.
     */
    public final void logout() {
        // The EPG and playlist update times and the session values are reset synchronously. The
        // Realm cleanup is queued with executeTransactionAsync.
        AppStore store = AppStore.INSTANCE;
        store.setEpgUpdateTime(0L);
        store.setPlaylistUpdateTime(0L);
        store.setSessionKey("");
        store.setSessionTime(0L);
        Realm realm = Realm.getDefaultInstance();

        try {
            realm.executeTransactionAsync(it -> deleteNonUserData(it));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);
    }

    /**
     * Walks every model class in the realm's configuration and deletes all rows of each one except
     * Profile, PlayerPosition and Favorite, logging each class it clears.
     */
    private static void deleteNonUserData(Realm it) {
        for (Class modelClass : (Set<Class>) (Set) it.getConfiguration().getRealmObjectClasses()) {
            if (!Intrinsics.areEqual(modelClass, Profile.class) && !Intrinsics.areEqual(modelClass, PlayerPosition.class)
                    && !Intrinsics.areEqual(modelClass, Favorite.class)) {
                it.delete(modelClass);
                Log.d("Logout", modelClass.getName() + " -- Deleted");
            }
        }
    }

    /**
     * Counts categories by type, streams by type, and all series, attaches them as a breadcrumb,
     * then sends a Bugsnag report with a Throwable named Database State so the counts are
     * delivered with it.
     */
    public final void logDatabaseState() {
        Realm realm = Realm.getDefaultInstance();

        try {
            long liveCategoriesCount = realm.where(Category.class).equalTo("type", "live").count();
            long movieCategoriesCount = realm.where(Category.class).equalTo("type", "movie").count();
            RealmQuery seriesQuery = realm.where(Category.class);
            long seriesCategoriesCount = seriesQuery.equalTo("type", "series").count();
            RealmQuery liveStreamsQuery = realm.where(Stream.class);
            long liveStreamsCount = liveStreamsQuery.equalTo("streamType", "live").count();
            RealmQuery movieStreamsQuery = realm.where(Stream.class);
            long movieStreamsCount = movieStreamsQuery.equalTo("streamType", "movie").count();
            RealmQuery seriesItemsQuery = realm.where(Series.class);
            long seriesCount = seriesItemsQuery.count();
            Bugsnag.leaveBreadcrumb("Core:notifyDatabaseState",
                    MapsKt.mapOf(
                            kotlin.TuplesKt.to("liveCategoriesCount", liveCategoriesCount),
                            kotlin.TuplesKt.to("movieCategoriesCount", movieCategoriesCount),
                            kotlin.TuplesKt.to("seriesCategoriesCount", seriesCategoriesCount),
                            kotlin.TuplesKt.to("liveStreamsCount", liveStreamsCount),
                            kotlin.TuplesKt.to("movieStreamsCount", movieStreamsCount),
                            kotlin.TuplesKt.to("seriesCount", seriesCount)),
                    BreadcrumbType.LOG);
            Bugsnag.notify(new Throwable("Database State"));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(realm, e);
            }
        }
        CloseableKt.closeFinally(realm, null);

    }

    public static final void saveCategoriesFor(ContentRepository $this, List data, String type) {
        $this.saveCategories(data, type);
    }
}
