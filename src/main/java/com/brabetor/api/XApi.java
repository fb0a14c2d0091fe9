/*
 * Wraps one panel's player_api.php endpoint as a set of lazy RxJava Single sources for live
 * streams, movies, VOD details, categories, series and login. Each public fetch method builds its
 * own Gson with the same season, episode and VodInfo adapters, calls a private per-action helper
 * that funnels into panel, and then checks the status and parses the body into the target type.
 * Nothing runs until the Single is subscribed, and every call sends the stored username and
 * password again.
 */
package com.brabetor.api;

import com.brabetor.core.common.ExtensionsKt$fromJson$gson$1;
import com.brabetor.core.common.ExtensionsKt$fromJson$gson$2;
import com.brabetor.core.data.Category;
import com.brabetor.core.data.Info;
import com.brabetor.core.data.LoginResponse;
import com.brabetor.core.data.Series;
import com.brabetor.core.data.SeriesInfo;
import com.brabetor.core.data.Stream;
import com.brabetor.core.data.VodInfo;

import com.google.gson.reflect.TypeToken;

import com.brabetor.core.common.CommonUtilsKt;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Single;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import kotlin.text.StringsKt;

import okhttp3.HttpUrl;

/**
 * Has no mutable state, so one instance can serve many fetches at once, each building its own Gson
 * and request.
 */
public final class XApi {

    /**
     * Base panel address; panel strips one trailing slash before adding the endpoint path, so
     * values with or without it give the same URL.
     */
    private final String encUrl;
    private final String username;
    private final String password;

    public XApi(String encUrl, String username, String password) {
        this.encUrl = encUrl;
        this.username = username;
        this.password = password;
    }

    /**
     * GET {encUrl}/player_api.php?username=&password= plus the given query pairs.
     */
    private static HttpResponse panel(String encUrl, String username, String password, String... query) {
        // HttpUrl.get throws IllegalArgumentException when the base plus path is not a valid http
        // or https URL, and that error surfaces inside the calling Single. addQueryParameter
        // percent-encodes each value, so credentials containing characters such as & or spaces
        // stay intact.
        HttpUrl.Builder url = HttpUrl.get(StringsKt.removeSuffix(encUrl, "/") + "/player_api.php").newBuilder()
                .addQueryParameter("username", username).addQueryParameter("password", password);
        // Reads query as name/value pairs: ("action", "get_vod_info", "vod_id", "42") adds
        // action=get_vod_info and vod_id=42. An odd count makes query[i + 1] throw
        // ArrayIndexOutOfBoundsException, and an empty array adds nothing beyond the credentials.
        for (int i = 0; i < query.length; i += 2) url.addQueryParameter(query[i], query[i + 1]);
        // Sends no extra headers; the body and status of whatever fetchResponse returns are read
        // by the fetch methods.
        return CommonUtilsKt.fetchResponse(url.build().toString(), Collections.emptyMap());
    }

    private final HttpResponse liveStreams(String encUrl, String username, String password) {
        return panel(encUrl, username, password, "action", "get_live_streams");
    }

    /**
     * Live streams and movies are both parsed as List<Stream>; only the action value sent to the
     * panel differs.
     */
    public final Single fetchLiveStreams() {
        return Single.fromCallable(() -> {

            // The first two adapters are keyed by the types from ExtensionsKt$fromJson$gson$1 and
            // $2, and they only take effect when the parsed JSON contains those types, as in
            // fetchSeriesInfo.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();

            HttpResponse response = liveStreams(
                    this.encUrl,
                    this.username,
                    this.password
            );

            // Stays null when fetchResponse returns null. In RxJava 2, fromCallable turns a null
            // result into a NullPointerException error, so subscribers see an error, not an empty
            // value.
            List<Stream> info = null;
            if (response != null) {
                // Any status other than exactly 200, including other 2xx codes, fails the Single
                // with the code in the message, and the body is not parsed.
                if (response.getStatus() != 200) {
                    throw new RuntimeException("Status code " + response.getStatus());
                }
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // Stream objects, not untyped maps.
                Type type = new TypeToken<List<Stream>>() {}.getType();
                // Gson returns null for an empty body and throws JsonSyntaxException for malformed
                // JSON; either one fails the Single as described above.
                info = gson.fromJson(response.getBody(), type);
            }
            return info;
        });
    }

    private final HttpResponse movies(String encUrl, String username, String password) {
        return panel(encUrl, username, password, "action", "get_vod_streams");
    }

    /**
     * Same flow as fetchLiveStreams; only the get_vod_streams action differs.
     */
    public final Single fetchMovies() {
        return Single.fromCallable(() -> {

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();

            HttpResponse response = movies(
                    this.encUrl,
                    this.username,
                    this.password
            );

            List<Stream> info = null;
            if (response != null) {
                if (response.getStatus() != 200) {
                    throw new RuntimeException("Status code " + response.getStatus());
                }
                Type type = new TypeToken<List<Stream>>() {}.getType();
                info = gson.fromJson(response.getBody(), type);
            }
            return info;
        });
    }

    /**
     * vodId is sent as its decimal text, so 42 becomes vod_id=42 and a negative id is sent as is.
     */
    private final HttpResponse vodInfo(String encUrl, String username, String password, int vodId) {
        return panel(encUrl, username, password, "action", "get_vod_info", "vod_id", String.valueOf(vodId));
    }

    /**
     * Parses into Info, not VodInfo, so the VodInfo adapter is used only when Info has a VodInfo
     * field.
     */
    public final Single fetchVodInfo(int vodId) {
        return Single.fromCallable(() -> {

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();

            HttpResponse response = vodInfo(
                    this.encUrl,
                    this.username,
                    this.password,
                    vodId
            );

            Info info = null;
            if (response != null) {
                if (response.getStatus() != 200) {
                    throw new RuntimeException("Status code " + response.getStatus());
                }
                Type type = new TypeToken<Info>() {}.getType();
                info = gson.fromJson(response.getBody(), type);
            }
            return info;
        });
    }

    /**
     * Same as the other list helpers; only the get_vod_categories action differs.
     */
    private final HttpResponse vodCategories(String encUrl, String username, String password) {
        return panel(encUrl, username, password, "action", "get_vod_categories");
    }

    /**
     * Returns categories for movies; fetchSeriesCategories and fetchLiveCategories parse the same
     * List<Category> shape from other actions.
     */
    public final Single fetchVodCategories() {
        return Single.fromCallable(() -> {

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();

            HttpResponse response = vodCategories(
                    this.encUrl,
                    this.username,
                    this.password
            );

            List<Category> info = null;
            if (response != null) {
                if (response.getStatus() != 200) {
                    throw new RuntimeException("Status code " + response.getStatus());
                }
                Type type = new TypeToken<List<Category>>() {}.getType();
                info = gson.fromJson(response.getBody(), type);
            }
            return info;
        });
    }

    /**
     * Used only by fetchSeriesCategories.
     */
    private final HttpResponse seriesCategories(String encUrl, String username, String password) {
        return panel(encUrl, username, password, "action", "get_series_categories");
    }

    /**
     * Lists the series themselves through the series helper declared further down, not the
     * seriesCategories helper just above.
     */
    public final Single fetchSeries() {
        return Single.fromCallable(() -> {

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();

            HttpResponse response = series(
                    this.encUrl,
                    this.username,
                    this.password
            );

            List<Series> info = null;
            if (response != null) {
                if (response.getStatus() != 200) {
                    throw new RuntimeException("Status code " + response.getStatus());
                }
                Type type = new TypeToken<List<Series>>() {}.getType();
                info = gson.fromJson(response.getBody(), type);
            }
            return info;

        });
    }

    /**
     * Same flow as fetchVodCategories, with the get_series_categories action.
     */
    public final Single fetchSeriesCategories() {
        return Single.fromCallable(() -> {

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();

            HttpResponse response = seriesCategories(
                    this.encUrl,
                    this.username,
                    this.password
            );

            List<Category> info = null;
            if (response != null) {
                if (response.getStatus() != 200) {
                    throw new RuntimeException("Status code " + response.getStatus());
                }
                Type type = new TypeToken<List<Category>>() {}.getType();
                info = gson.fromJson(response.getBody(), type);
            }
            return info;
        });
    }

    /**
     * Feeds fetchLiveCategories at the end of the class.
     */
    private final HttpResponse liveCategories(String encUrl, String username, String password) {
        return panel(encUrl, username, password, "action", "get_live_categories");
    }

    private final HttpResponse series(String encUrl, String username, String password) {
        return panel(encUrl, username, password, "action", "get_series");
    }

    /**
     * Adds series_id as decimal text after the action, giving two pairs for panel to read.
     */
    private final HttpResponse seriesInfo(String encUrl, String username, String password, int seriesId) {
        return panel(encUrl, username, password, "action", "get_series_info", "series_id", String.valueOf(seriesId));
    }

    /**
     * This is the fetch that needs the two SeriesInfo deserializers registered in the shared Gson
     * setup, since it parses the whole body as SeriesInfo.
     */
    public final Single fetchSeriesInfo(int seriesId) {
        return Single.fromCallable(() -> {

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();

            HttpResponse response = seriesInfo(
                    this.encUrl,
                    this.username,
                    this.password,
                    seriesId
            );

            SeriesInfo info = null;
            if (response != null) {
                if (response.getStatus() != 200) {
                    throw new RuntimeException("Status code " + response.getStatus());
                }
                Type type = new TypeToken<SeriesInfo>() {}.getType();
                info = gson.fromJson(response.getBody(), type);
            }
            return info;

        });
    }

    /**
     * Calls panel with no query pairs, so the request carries only username and password.
     */
    private final HttpResponse login(String encUrl, String username, String password) {
        return panel(encUrl, username, password);
    }

    /**
     * A non-200 status fails as in the other fetches, but a 200 response with any body is still
     * parsed into LoginResponse, so callers must read its fields to see whether the credentials
     * were accepted.
     */
    public final Single fetchLogin() {
        return Single.fromCallable(() -> {

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();

            HttpResponse response = login(
                    this.encUrl,
                    this.username,
                    this.password
            );

            LoginResponse info = null;
            if (response != null) {
                if (response.getStatus() != 200) {
                    throw new RuntimeException("Status code " + response.getStatus());
                }
                Type type = new TypeToken<LoginResponse>() {}.getType();
                info = gson.fromJson(response.getBody(), type);
            }
            return info;
        });
    }

    /**
     * Same flow as fetchVodCategories, with the get_live_categories action.
     */
    public final Single fetchLiveCategories() {
        return Single.fromCallable(() -> {

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();

            // Reads the stored credentials again on each subscription, so resubscribing sends a
            // new request.
            HttpResponse response = liveCategories(
                    this.encUrl,
                    this.username,
                    this.password
            );

            List<Category> info = null;
            if (response != null) {
                if (response.getStatus() != 200) {
                    throw new RuntimeException("Status code " + response.getStatus());
                }
                Type type = new TypeToken<List<Category>>() {}.getType();
                info = gson.fromJson(response.getBody(), type);
            }
            return info;
        });
    }
}
