// Stand-in for the interface Realm's annotation processor generates for com.brabetor.core.data.Series.
package io.realm;

public interface com_brabetor_core_data_SeriesRealmProxyInterface {
    String realmGet$cast();
    void realmSet$cast(String cast);
    int realmGet$categoryId();
    void realmSet$categoryId(int categoryId);
    String realmGet$cover();
    void realmSet$cover(String cover);
    String realmGet$director();
    void realmSet$director(String director);
    String realmGet$genre();
    void realmSet$genre(String genre);
    boolean realmGet$isFavorite();
    void realmSet$isFavorite(boolean isFavorite);
    int realmGet$lastModified();
    void realmSet$lastModified(int lastModified);
    String realmGet$name();
    void realmSet$name(String name);
    int realmGet$num();
    void realmSet$num(int num);
    String realmGet$plot();
    void realmSet$plot(String plot);
    String realmGet$rating();
    void realmSet$rating(String rating);
    String realmGet$releaseDate();
    void realmSet$releaseDate(String releaseDate);
    int realmGet$seriesId();
    void realmSet$seriesId(int seriesId);
}
