/*
 * Wraps a set of authenticated HTTP GET endpoints of the app's backend as lazy RxJava Singles that
 * deliver parsed models. Each public method wraps a static load helper in Single.fromCallable. The
 * helper calls a private endpoint method, which builds a relative path and sends it through get
 * with the stored token. On status 200 the body is parsed with Gson, using a TypeToken subclass
 * for generic list types; other statuses throw, and a null response makes the helper return null.
 * The update check differs: it builds its own URL, sends no token, skips the status check and
 * closes the OkHttp response itself.
 */
package com.brabetor.api;

import com.brabetor.api.model.AppItem;
import com.brabetor.api.model.Config;
import com.brabetor.api.model.NewsItem;
import com.brabetor.api.model.SportsCategory;
import com.brabetor.api.model.SportsEvent;
import com.brabetor.api.model.UpdateResponse;
import com.brabetor.api.model.VPNItem;
import com.brabetor.core.common.CommonUtilsKt;
import com.brabetor.core.common.ExtensionsKt$fromJson$gson$1;
import com.brabetor.core.common.ExtensionsKt$fromJson$gson$2;
import com.brabetor.core.data.SeriesInfo;
import com.brabetor.core.data.VodInfo;

import app.core.AppConstants;

import io.reactivex.Single;

import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class Api {
    /**
     * Set once in the constructor and passed as the bearer token to every endpoint call except the
     * update check, which sends no header.
     */
    private final String authToken;

    private static final List loadVpns(Api this$0) {
        HttpResponse vpns = this$0.getVpns(this$0.authToken);
        // A null HttpResponse gives a null result, which RxJava 2's Single.fromCallable reports as
        // a NullPointerException error rather than as a success.
        if (vpns == null) {
            return null;
        }
        // Only exactly 200 counts as success; any other code, including other 2xx codes, throws a
        // RuntimeException carrying the code, which the Single delivers as onError.
        if (vpns.getStatus() == 200) {
            // A new Gson is built on each call with the same three adapters as every other list
            // loader here, so a change to this builder should be mirrored in all of them.
            Gson gson = new GsonBuilder().registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer()).registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer()).registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer()).create();
            // The anonymous TypeToken subclass keeps the generic List<? extends VPNItem> type that
            // erasure drops from a class literal; Gson reads the wildcard as its upper bound.
            Type type = new Api$getVPNs$lambda$6$$inlined$fromJson$1().getType();
            // A body that is not a JSON array makes Gson throw JsonSyntaxException here, which
            // also surfaces through the Single as an error.
            Object fromJson = gson.fromJson(vpns.getBody(), type);
            return (List) fromJson;
        }
        throw new RuntimeException("Status code " + vpns.getStatus());
    }

    /**
     * The body is returned as config text only on status 200; any other status throws with the
     * code in the message.
     */
    private static final String loadVpnConfig(Api this$0, int id) {
        // The id becomes a path segment; for example, id 7 requests api/vpns/7.
        HttpResponse vpnConfig = this$0.getVpnConfig(this$0.authToken, id);
        if (vpnConfig == null) {
            return null;
        }
        if (vpnConfig.getStatus() == 200) {
            // The raw body is returned without going through Gson.
            return vpnConfig.getBody();
        }
        throw new RuntimeException("Status code " + vpnConfig.getStatus());
    }

    private static final UpdateResponse loadUpdate(Api this$0, String $app, int version) throws IOException {
        // The trailing slash is stripped before /app/update is appended, so the URL has one slash
        // whether or not the base URL ends in one; for example, app "tv" and version 12 give
        // .../app/update?app=tv&version=12.
        Response response = CommonUtilsKt.fetchUrl(StringsKt.removeSuffix(this$0.getUrl(), "/") + "/app/update?app=" + $app + "&version=" + version);
        Throwable th = null;
        try {
            ResponseBody body = response.body();
            // A missing body gives null. body.string() reads the whole stream and may throw
            // IOException, which propagates after the response is closed.
            String string = body == null ? null : body.string();
            // There is no status check here, so any body, whatever its code, is parsed into
            // UpdateResponse with a plain Gson that lacks the custom adapters.
            UpdateResponse updateResponse = string == null ? null : (UpdateResponse) new Gson().fromJson(string, UpdateResponse.class);
            return updateResponse;
        } catch (Throwable e) {
            // The failure is remembered so that closeFinally can attach any error from closing as
            // suppressed instead of hiding the original.
            th = e;
            throw e;
        } finally {
            // Closes the response on every path, as Kotlin's use block would.
            CloseableKt.closeFinally(response, th);
        }
    }

    /**
     * Same flow as loadVpns for the apps endpoint: a null response gives null, 200 parses a list
     * of AppItem, and any other status throws.
     */
    private static final List loadApps(Api this$0) {
        HttpResponse apps = this$0.getApps(this$0.authToken);
        if (apps == null) {
            return null;
        }
        if (apps.getStatus() == 200) {
            Gson gson = new GsonBuilder().registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer()).registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer()).registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer()).create();
            Type type = new Api$getApps$lambda$5$$inlined$fromJson$1().getType();
            Object fromJson = gson.fromJson(apps.getBody(), type);
            return (List) fromJson;
        }
        throw new RuntimeException("Status code " + apps.getStatus());
    }

    /**
     * Same null/200/throw flow, but the target is a single JSON object rather than a list.
     */
    private static final Config loadConfig(Api this$0) {
        HttpResponse config = this$0.getConfig(this$0.authToken);
        if (config == null) {
            return null;
        }
        if (config.getStatus() == 200) {
            Gson gson = new GsonBuilder().registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer()).registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer()).registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer()).create();
            // This TypeToken wraps a plain class, so it carries the same type as Config.class.
            Type type = new Api$getConfig$lambda$3$$inlined$fromJson$1().getType();
            Object fromJson = gson.fromJson(config.getBody(), type);
            return (Config) fromJson;
        }
        throw new RuntimeException("Status code " + config.getStatus());
    }

    private static final List loadEventsByDate(Api this$0, String $date, int dns) {
        // The date goes into the query as given; nothing here formats or encodes it.
        HttpResponse sportsEvents = this$0.getSportsEvents(this$0.authToken, $date, dns);
        if (sportsEvents == null) {
            return null;
        }
        if (sportsEvents.getStatus() == 200) {
            Gson gson = new GsonBuilder().registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer()).registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer()).registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer()).create();
            Type type = new Api$getEventsByDate$lambda$11$$inlined$fromJson$1().getType();
            Object fromJson = gson.fromJson(sportsEvents.getBody(), type);
            return (List) fromJson;
        }
        throw new RuntimeException("Status code " + sportsEvents.getStatus());
    }

    private static final List loadEventsByDateInCategory(Api this$0, String $date, long category_id, int dns) {
        // The long category id is narrowed by a plain int cast that keeps only its low 32 bits;
        // for example, 4294967297L is sent as 1.
        HttpResponse sportsEventsByCategory = this$0.getSportsEventsByCategory(this$0.authToken, $date, (int) category_id, dns);
        if (sportsEventsByCategory == null) {
            return null;
        }
        if (sportsEventsByCategory.getStatus() == 200) {
            Gson gson = new GsonBuilder().registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer()).registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer()).registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer()).create();
            Type type = new Api$getEventsByDateInCategory$lambda$12$$inlined$fromJson$1().getType();
            Object fromJson = gson.fromJson(sportsEventsByCategory.getBody(), type);
            return (List) fromJson;
        }
        throw new RuntimeException("Status code " + sportsEventsByCategory.getStatus());
    }

    private static final List loadNews(Api this$0, int dns) {
        // News list for the given dns value, with the same null/200/throw handling.
        HttpResponse news = this$0.getNews(this$0.authToken, dns);
        if (news == null) {
            return null;
        }
        if (news.getStatus() == 200) {
            Gson gson = new GsonBuilder().registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer()).registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer()).registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer()).create();
            Type type = new Api$getNews$lambda$4$$inlined$fromJson$1().getType();
            Object fromJson = gson.fromJson(news.getBody(), type);
            return (List) fromJson;
        }
        throw new RuntimeException("Status code " + news.getStatus());
    }

    private static final List loadSportsCategories(Api this$0, int dns) {
        // Categories for the given dns value, parsed as SportsCategory objects on status 200.
        HttpResponse sportsCategories = this$0.getSportsCategories(this$0.authToken, dns);
        if (sportsCategories == null) {
            return null;
        }
        if (sportsCategories.getStatus() == 200) {
            Gson gson = new GsonBuilder().registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer()).registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer()).registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer()).create();
            Type type = new Api$getSportsCategories$lambda$8$$inlined$fromJson$1().getType();
            Object fromJson = gson.fromJson(sportsCategories.getBody(), type);
            return (List) fromJson;
        }
        throw new RuntimeException("Status code " + sportsCategories.getStatus());
    }

    private static final List loadSportsSchedule(Api this$0, int dns) {
        // Schedule entries are parsed as plain strings rather than as model objects.
        HttpResponse sportsSchedule = this$0.getSportsSchedule(this$0.authToken, dns);
        if (sportsSchedule == null) {
            return null;
        }
        if (sportsSchedule.getStatus() == 200) {
            Gson gson = new GsonBuilder().registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer()).registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer()).registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer()).create();
            Type type = new Api$getSportsSchedule$lambda$9$$inlined$fromJson$1().getType();
            Object fromJson = gson.fromJson(sportsSchedule.getBody(), type);
            return (List) fromJson;
        }
        throw new RuntimeException("Status code " + sportsSchedule.getStatus());
    }

    private static final List loadSportsScheduleByCategory(Api this$0, long category_id, int dns) {
        // The category id goes through the same int narrowing as in loadEventsByDateInCategory.
        HttpResponse sportsScheduleByCategory = this$0.getSportsScheduleByCategory(this$0.authToken, (int) category_id, dns);
        if (sportsScheduleByCategory == null) {
            return null;
        }
        if (sportsScheduleByCategory.getStatus() == 200) {
            Gson gson = new GsonBuilder().registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer()).registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer()).registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer()).create();
            Type type = new Api$getSportsScheduleByCategory$lambda$10$$inlined$fromJson$1().getType();
            Object fromJson = gson.fromJson(sportsScheduleByCategory.getBody(), type);
            return (List) fromJson;
        }
        throw new RuntimeException("Status code " + sportsScheduleByCategory.getStatus());
    }

    public Api(String authToken) {
        // The token is stored unchecked; a null token would be sent as the literal text "Bearer
        // null" by string concatenation.
        this.authToken = authToken;
    }

    public final Single sportsScheduleByCategory(long category_id, int dns) {
        // fromCallable defers the request until subscription and runs it again for each
        // subscriber, on the subscribing thread unless the caller adds subscribeOn.
        Single<List<String>> fromCallable = Single.fromCallable(() -> loadSportsScheduleByCategory(this, category_id, dns));
        return fromCallable;
    }

    public final Single vpns() {
        Single<List<VPNItem>> fromCallable = Single.fromCallable(() -> loadVpns(this));
        return fromCallable;
    }

    public final Single vpnConfig(int id) {
        Single<String> fromCallable = Single.fromCallable(() -> loadVpnConfig(this, id));
        return fromCallable;
    }

    public final Single update(String app, int version) {
        // Unlike the other loaders, loadUpdate declares IOException; fromCallable accepts checked
        // exceptions and delivers them as onError.
        Single<UpdateResponse> fromCallable = Single.fromCallable(() -> loadUpdate(this, app, version));
        return fromCallable;
    }

    public final Single apps() {
        Single<List<AppItem>> fromCallable = Single.fromCallable(() -> loadApps(this));
        return fromCallable;
    }

    public final Single fetchConfig() {
        Single<Config> fromCallable = Single.fromCallable(() -> loadConfig(this));
        return fromCallable;
    }

    public final Single eventsByDate(String date, int dns) {
        Single<List<SportsEvent>> fromCallable = Single.fromCallable(() -> loadEventsByDate(this, date, dns));
        return fromCallable;
    }

    public final Single eventsByDateInCategory(String date, long category_id, int dns) {
        Single<List<SportsEvent>> fromCallable = Single.fromCallable(() -> loadEventsByDateInCategory(this, date, category_id, dns));
        return fromCallable;
    }

    public final Single news(int dns) {
        Single<List<NewsItem>> fromCallable = Single.fromCallable(() -> loadNews(this, dns));
        return fromCallable;
    }

    public final Single sportsCategories(int dns) {
        Single<List<SportsCategory>> fromCallable = Single.fromCallable(() -> loadSportsCategories(this, dns));
        return fromCallable;
    }

    public final Single sportsSchedule(int dns) {
        Single<List<String>> fromCallable = Single.fromCallable(() -> loadSportsSchedule(this, dns));
        return fromCallable;
    }

    /**
     * GET on the maker's server at getUrl(), the token sent as a bearer header.
     */
    private HttpResponse get(String str, String path) {
        // The path is appended directly with no separator, so the endpoint paths carry no leading
        // slash and rely on getUrl() ending in one.
        return CommonUtilsKt.fetchResponse(getUrl() + path, Collections.singletonMap("Authorization", "Bearer " + str));
    }

    private final HttpResponse getApps(String str) {
        return get(str, "api/apps");
    }

    private final HttpResponse getConfig(String str) {
        return get(str, "api/config");
    }

    private final HttpResponse getNews(String str, int i) {
        // Query values are concatenated as given; for example, dns 2 gives api/news?dns=2.
        return get(str, "api/news?dns=" + i);
    }

    private final HttpResponse getSportsCategories(String str, int i) {
        return get(str, "api/sports/categories?dns=" + i);
    }

    private final HttpResponse getSportsEvents(String str, String str2, int i) {
        return get(str, "api/sports/events?date=" + str2 + "&dns=" + i);
    }

    private final HttpResponse getSportsEventsByCategory(String str, String str2, int i, int i2) {
        // For example, date d, category 5 and dns 1 give
        // api/sports/events?date=d&category=5&dns=1. The category arrives already narrowed to int
        // by the caller.
        return get(str, "api/sports/events?date=" + str2 + "&category=" + i + "&dns=" + i2);
    }

    private final HttpResponse getSportsSchedule(String str, int i) {
        return get(str, "api/sports/schedule?dns=" + i);
    }

    private final HttpResponse getSportsScheduleByCategory(String str, int i, int i2) {
        // Same path as getSportsSchedule, with a category parameter placed before dns.
        return get(str, "api/sports/schedule?category=" + i + "&dns=" + i2);
    }

    private final HttpResponse getVpnConfig(String str, int i) {
        // The id is sent as a path segment rather than as a query parameter.
        return get(str, "api/vpns/" + i);
    }

    private final HttpResponse getVpns(String str) {
        return get(str, "api/vpns");
    }

    @NotNull
    public final String getUrl() {
        // Looked up on every request rather than cached, so each call uses whatever AppConstants
        // returns at that moment.
        return AppConstants.INSTANCE.getBaseUrl();
    }
}
