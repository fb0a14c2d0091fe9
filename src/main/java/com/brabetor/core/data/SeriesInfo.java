/*
 * Holds one parsed series detail response: its seasons keyed by string, its flat episode list and
 * its info block. The two nested deserializers accept either an array or an object for their part
 * of the JSON and reduce both shapes to a single form: a map for seasons and one flat list for
 * episodes. Each builds its own plain Gson to parse the inner Season and Episode values, so those
 * values are read with default Gson settings. The deserializers take effect only where a Gson
 * instance has them registered.
 */
package com.brabetor.core.data;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class SeriesInfo {

    /**
     * Starts empty rather than null, though the setter accepts null.
     */
    @SerializedName("seasons")
    @Nullable

    private HashMap<String, Season> seasons = new HashMap<>();
    @SerializedName("episodes")
    @Nullable

    private List<Episode> episodes = new ArrayList<>();
    @SerializedName("info")
    @Nullable

    private VodInfo info;

    @Nullable
    public final List<Episode> getEpisodes() {
        return this.episodes;
    }

    @Nullable
    public final VodInfo getInfo() {
        return this.info;
    }

    @Nullable
    public final HashMap<String, Season> getSeasons() {
        return this.seasons;
    }

    public final void setEpisodes(@Nullable List<Episode> episodes) {
        this.episodes = episodes;
    }

    public final void setInfo(@Nullable VodInfo info) {
        this.info = info;
    }

    public final void setSeasons(@Nullable HashMap<String, Season> seasons) {
        this.seasons = seasons;
    }

    public static final class SeasonDeserializer implements JsonDeserializer {
        @Nullable

        public HashMap<String, Season> deserialize(@Nullable JsonElement json, @Nullable Type type, @Nullable JsonDeserializationContext context) {
            // The result is null only when json is null; a primitive value that is neither an
            // array nor an object yields an empty map.
            HashMap<String, Season> seasons = null;
            if (json != null) {
                HashMap<String, Season> seasons2 = new HashMap<String, Season>();
                if (json.isJsonArray()) {
                    // an array of seasons is keyed by season number
                    Object object = new Gson().fromJson(json.toString(), new TypeToken<Season[]>() {
                    }.getType());
                    Intrinsics.checkNotNullExpressionValue(object, "list");
                    for (Season season : (Season[]) object) {
                        // Keys come from each season's number as a string, so two seasons that
                        // share a number leave only the later one in the map.
                        seasons2.put(String.valueOf(season.getSeasonNumber()), season);
                    }
                } else if (json.isJsonObject()) {
                    Object object = new Gson().fromJson(json.toString(), new TypeToken<HashMap<String, Season>>() {
                    }.getType());
                    // In the object shape the JSON property names become the map keys unchanged.
                    seasons2.putAll((Map<? extends String, ? extends Season>) object);
                }
                seasons = seasons2;
            }
            return seasons;
        }
    }

    public static final class EpisodeDeserializer implements JsonDeserializer {
        @Nullable

        public List<Episode> deserialize(@Nullable JsonElement json, @Nullable Type type, @Nullable JsonDeserializationContext context) {
            List<Episode> episodes = null;
            if (json != null) {
                episodes = new ArrayList<Episode>();
                if (json.isJsonArray()) {
                    // each element of the array holds a list of episodes
                    Iterable<JsonElement> array = json.getAsJsonArray();
                    Intrinsics.checkNotNullExpressionValue(array, "asJsonArray");
                    for (JsonElement element : array) {
                        // Null elements are skipped, and each remaining element is parsed as a
                        // whole list, so [[e1,e2],[e3]] becomes [e1,e2,e3]; an element that is not
                        // a list makes Gson throw.
                        if (element != null && !element.isJsonNull()) {
                            if (json.isJsonArray()) {
                                episodes.addAll((List<Episode>) new Gson().fromJson(element.toString(), new TypeToken<List<Episode>>() {
                                }.getType()));
                            }
                        }
                    }
                } else if (json.isJsonObject()) {
                    HashMap<String, List<Episode>> map = new Gson().fromJson(json.toString(), new TypeToken<HashMap<String, List<Episode>>>() {
                    }.getType());
                    Intrinsics.checkNotNullExpressionValue(map, "map");
                    for (Map.Entry<String, List<Episode>> entry : map.entrySet()) {
                        // Object shapes such as {"1":[e1],"2":[e2,e3]} are flattened in HashMap
                        // iteration order, which need not follow the keys' numeric order.
                        episodes.addAll(entry.getValue());
                    }
                }
            }
            return episodes;
        }
    }
}
