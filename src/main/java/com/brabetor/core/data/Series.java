/*
 * Holds one series entry, filled from JSON by Gson through the SerializedName keys and stored as a
 * Realm object. Besides the thirteen data values there is a local isFavorite flag, which has no
 * SerializedName, so Gson matches it by its own field name. Public getters and setters route every
 * access through the realmGet$/realmSet$ pair for that field. The no-argument constructor
 * delegates to the mask constructor with every bit set, so a fresh instance has zeros, empty
 * strings and false instead of nulls. No field is marked as a primary key, so Realm does not
 * enforce uniqueness by seriesId.
 */
package com.brabetor.core.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_brabetor_core_data_SeriesRealmProxyInterface;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class Series extends RealmObject implements com_brabetor_core_data_SeriesRealmProxyInterface {

    /**
     * The JSON key "series_id" fills this field; Gson matches keys by exact name, so a differently
     * spelled key leaves it at its constructor default.
     */
    @SerializedName("series_id")
    private int seriesId;
    @SerializedName("name")
    @NotNull
    private String name;
    @SerializedName("cover")
    @NotNull
    private String cover;
    @SerializedName("plot")
    @NotNull
    private String plot;
    @SerializedName("cast")
    @NotNull
    private String cast;
    @SerializedName("director")
    @NotNull
    private String director;
    @SerializedName("genre")
    @NotNull
    private String genre;
    /**
     * Unlike the snake_case keys around it, this one is matched by the exact camel-case name
     * "releaseDate".
     */
    @SerializedName("releaseDate")
    @NotNull
    private String releaseDate;
    /**
     * Kept as an int, so the JSON value must fit in 32 bits for Gson to parse it.
     */
    @SerializedName("last_modified")
    private int lastModified;
    /**
     * Stored as text, so any numeric rating keeps the exact string form it had in the JSON.
     */
    @SerializedName("rating")
    @NotNull
    private String rating;
    @SerializedName("category_id")
    private int categoryId;
    /**
     * Read from the JSON key "num".
     */
    @SerializedName("num")
    private int num;

    /**
     * Defaults to false, and setFavorite changes it locally.
     */
    private boolean isFavorite;

    public Series() {
        // 8191 is 2^13 − 1, which sets all thirteen default bits, so every int becomes 0, every
        // string "" and isFavorite false.
        this(0, (String)null, 0, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 0, (String)null, 0, false, 8191, (DefaultConstructorMarker)null);
    }

    /**
     * The parameter order (num, name, seriesId, cover, and so on) differs from the field order
     * above; callers must follow this order, and the mask bits count in this same order.
     */
    public Series(int num, @NotNull String name, int seriesId, @NotNull String cover, @NotNull String plot, @NotNull String cast, @NotNull String director, @NotNull String genre, @NotNull String releaseDate, int lastModified, @NotNull String rating, int categoryId, boolean isFavorite) {
        this.realmSet$num(num);
        this.realmSet$name(name);
        this.realmSet$seriesId(seriesId);
        this.realmSet$cover(cover);
        this.realmSet$plot(plot);
        this.realmSet$cast(cast);
        this.realmSet$director(director);
        this.realmSet$genre(genre);
        this.realmSet$releaseDate(releaseDate);
        this.realmSet$lastModified(lastModified);
        this.realmSet$rating(rating);
        this.realmSet$categoryId(categoryId);
        this.realmSet$isFavorite(isFavorite);
    }

    @NotNull

    public final String getCast() {
        return this.realmGet$cast();
    }

    public final void setCast(@NotNull String cast) {
        // Throws on null, so the @NotNull string fields can hold null only through the
        // constructors or the realmSet$ methods.
        Intrinsics.checkNotNullParameter(cast, "<set-?>");
        this.realmSet$cast(cast);
    }

    public final int getCategoryId() {
        return this.realmGet$categoryId();
    }

    public final void setCategoryId(int categoryId) {
        this.realmSet$categoryId(categoryId);
    }

    @NotNull

    public final String getCover() {
        return this.realmGet$cover();
    }

    public final void setCover(@NotNull String cover) {
        Intrinsics.checkNotNullParameter(cover, "<set-?>");
        this.realmSet$cover(cover);
    }

    @NotNull

    public final String getDirector() {
        return this.realmGet$director();
    }

    public final void setDirector(@NotNull String director) {
        Intrinsics.checkNotNullParameter(director, "<set-?>");
        this.realmSet$director(director);
    }

    /**
     * The getter is named isFavorite while the setter is setFavorite, following the JavaBean
     * pattern for boolean properties.
     */
    public final boolean isFavorite() {
        return this.realmGet$isFavorite();
    }

    public final void setFavorite(boolean isFavorite) {
        this.realmSet$isFavorite(isFavorite);
    }

    @NotNull

    public final String getGenre() {
        return this.realmGet$genre();
    }

    public final void setGenre(@NotNull String genre) {
        Intrinsics.checkNotNullParameter(genre, "<set-?>");
        this.realmSet$genre(genre);
    }

    public final int getLastModified() {
        return this.realmGet$lastModified();
    }

    public final void setLastModified(int lastModified) {
        this.realmSet$lastModified(lastModified);
    }

    @NotNull

    public final String getName() {
        return this.realmGet$name();
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.realmSet$name(name);
    }

    public final int getNum() {
        return this.realmGet$num();
    }

    public final void setNum(int num) {
        this.realmSet$num(num);
    }

    @NotNull

    public final String getPlot() {
        return this.realmGet$plot();
    }

    public final void setPlot(@NotNull String plot) {
        Intrinsics.checkNotNullParameter(plot, "<set-?>");
        this.realmSet$plot(plot);
    }

    @NotNull

    public final String getRating() {
        return this.realmGet$rating();
    }

    public final void setRating(@NotNull String rating) {
        Intrinsics.checkNotNullParameter(rating, "<set-?>");
        this.realmSet$rating(rating);
    }

    @NotNull

    public final String getReleaseDate() {
        return this.realmGet$releaseDate();
    }

    public final void setReleaseDate(@NotNull String releaseDate) {
        Intrinsics.checkNotNullParameter(releaseDate, "<set-?>");
        this.realmSet$releaseDate(releaseDate);
    }

    public final int getSeriesId() {
        return this.realmGet$seriesId();
    }

    public final void setSeriesId(int seriesId) {
        this.realmSet$seriesId(seriesId);
    }

    public String realmGet$cast() {
        return this.cast;
    }

    public void realmSet$cast(String cast) {
        this.cast = cast;
    }

    public int realmGet$categoryId() {
        return this.categoryId;
    }

    public void realmSet$categoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String realmGet$cover() {
        return this.cover;
    }

    public void realmSet$cover(String cover) {
        this.cover = cover;
    }

    public String realmGet$director() {
        return this.director;
    }

    public void realmSet$director(String director) {
        this.director = director;
    }

    public String realmGet$genre() {
        return this.genre;
    }

    public void realmSet$genre(String genre) {
        this.genre = genre;
    }

    public boolean realmGet$isFavorite() {
        return this.isFavorite;
    }

    public void realmSet$isFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int realmGet$lastModified() {
        return this.lastModified;
    }

    public void realmSet$lastModified(int lastModified) {
        this.lastModified = lastModified;
    }

    public String realmGet$name() {
        return this.name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public int realmGet$num() {
        return this.num;
    }

    public void realmSet$num(int num) {
        this.num = num;
    }

    public String realmGet$plot() {
        return this.plot;
    }

    public void realmSet$plot(String plot) {
        this.plot = plot;
    }

    public String realmGet$rating() {
        return this.rating;
    }

    public void realmSet$rating(String rating) {
        this.rating = rating;
    }

    public String realmGet$releaseDate() {
        return this.releaseDate;
    }

    public void realmSet$releaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public int realmGet$seriesId() {
        return this.seriesId;
    }

    public void realmSet$seriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    /**
     * Bit values follow the parameter order: 1 num, 2 name, 4 seriesId, 8 cover, 16 plot, 32 cast,
     * 64 director, 128 genre, 256 releaseDate, 512 lastModified, 1024 rating, 2048 categoryId,
     * 4096 isFavorite. For example, mask 6144 (2048 + 4096) keeps the first eleven arguments and
     * sets categoryId to 0 and isFavorite to false. The marker argument is not read.
     */
    public Series(int num, String name, int seriesId, String cover, String plot, String cast, String director, String genre, String releaseDate, int lastModified, String rating, int categoryId, boolean isFavorite, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : num,
                (mask & 2) != 0 ? "" : name,
                (mask & 4) != 0 ? 0 : seriesId,
                (mask & 8) != 0 ? "" : cover,
                (mask & 16) != 0 ? "" : plot,
                (mask & 32) != 0 ? "" : cast,
                (mask & 64) != 0 ? "" : director,
                (mask & 128) != 0 ? "" : genre,
                (mask & 256) != 0 ? "" : releaseDate,
                (mask & 512) != 0 ? 0 : lastModified,
                (mask & 1024) != 0 ? "" : rating,
                (mask & 2048) != 0 ? 0 : categoryId,
                (mask & 4096) != 0 ? false : isFavorite);
    }
}
