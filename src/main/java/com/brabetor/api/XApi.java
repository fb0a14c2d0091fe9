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

import java.lang.reflect.Type;
import java.util.List;

import t8.p_2;

import v6.Gson;
import v6.GsonBuilder;

/**
 * Holds the server address and credentials and passes all three to every native request. Each
 * fetch method pairs one native call with a Gson parse of its body into the matching data type.
 */
public final class XApi {

    private final String encUrl;
    private final String username;
    private final String password;

    /**
     * The values are stored as given and sent unchanged with each request. Nothing here checks
     * them for null or empty.
     */
    public XApi(String encUrl, String username, String password) {
        this.encUrl = encUrl;
        this.username = username;
        this.password = password;
    }

    // The requests themselves are performed in native code.
    private final native HttpResponse liveStreams(String encUrl, String username, String password);

    public final p_2 fetchLiveStreams() {
        return p_2.h(() -> {

            // A fresh Gson is built on every call. The adapters for seasons, episodes and VodInfo
            // go into every fetch, even those whose result types may never reach them, so all
            // fetch methods share one parsing setup.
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

            // The result stays null when the native call returns no response; a null HttpResponse
            // does not throw, and callers get a null list.
            List<Stream> info = null;
            if (response != null) {
                // Any status other than exactly 200 is turned into an exception carrying the code,
                // so even other 2xx responses count as failures and no body is parsed.
                if (response.getStatus() != 200) {
                    throw new RuntimeException("Status code " + response.getStatus());
                }
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                // Stream elements instead of untyped maps.
                Type type = new TypeToken<List<Stream>>() {}.getType();
                info = gson.fromJson(response.getBody(), type);
            }
            return info;
        });
    }

    private final native HttpResponse movies(String encUrl, String username, String password);

    public final p_2 fetchMovies() {
        return p_2.h(() -> {

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();

            // The movie list is parsed into the same Stream type used for live streams.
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

    private final native HttpResponse vodInfo(String encUrl, String username, String password, int vodId);

    public final p_2 fetchVodInfo(int vodId) {
        return p_2.h(() -> {

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();

            // vodId is handed to native code as is. No range or sign check is made here.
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
                // Info is the parsed type here. VodInfo has its own registered deserializer, so
                // any VodInfo value inside Info is read by that adapter.
                Type type = new TypeToken<Info>() {}.getType();
                info = gson.fromJson(response.getBody(), type);
            }
            return info;
        });
    }

    private final native HttpResponse vodCategories(String encUrl, String username, String password);

    public final p_2 fetchVodCategories() {
        return p_2.h(() -> {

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
                // Categories for VOD, series and live all parse into the same Category type.
                Type type = new TypeToken<List<Category>>() {}.getType();
                info = gson.fromJson(response.getBody(), type);
            }
            return info;
        });
    }

    private final native HttpResponse seriesCategories(String encUrl, String username, String password);

    public final p_2 fetchSeries() {
        return p_2.h(() -> {

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();

            // This calls the native series request, not seriesCategories, so the body is parsed as
            // a list of Series entries rather than categories.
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

    public final p_2 fetchSeriesCategories() {
        return p_2.h(() -> {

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

    private final native HttpResponse liveCategories(String encUrl, String username, String password);

    private final native HttpResponse series(String encUrl, String username, String password);

    private final native HttpResponse seriesInfo(String encUrl, String username, String password, int seriesId);

    public final p_2 fetchSeriesInfo(int seriesId) {
        return p_2.h(() -> {

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();

            // seriesId is passed to native code unchecked, the same as vodId.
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
                // SeriesInfo fields whose types match the two registered tokens are read by
                // SeasonDeserializer and EpisodeDeserializer.
                Type type = new TypeToken<SeriesInfo>() {}.getType();
                info = gson.fromJson(response.getBody(), type);
            }
            return info;

        });
    }

    private final native HttpResponse login(String encUrl, String username, String password);

    public final p_2 fetchLogin() {
        return p_2.h(() -> {

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();

            // The login request uses the same three stored values as every other request. No
            // session state from its result is kept in this class.
            HttpResponse response = login(
                    this.encUrl,
                    this.username,
                    this.password
            );

            // The result stays null if the native call returns no response. The caller must tell
            // that apart from a parsed LoginResponse.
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

    public final p_2 fetchLiveCategories() {
        return p_2.h(() -> {

            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$1().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new ExtensionsKt$fromJson$gson$2().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();

            // The native liveCategories method is declared further down in this class. Declaration
            // order has no effect in Java.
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
