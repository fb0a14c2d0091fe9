// Stand-in for the interface Realm's annotation processor generates for com.brabetor.core.data.Favorite.
package io.realm;

public interface com_brabetor_core_data_FavoriteRealmProxyInterface {
    long realmGet$added();
    String realmGet$icon();
    String realmGet$id();
    String realmGet$name();
    String realmGet$profileId();
    int realmGet$reference();
    String realmGet$type();
    void realmSet$added(long added);
    void realmSet$icon(String icon);
    void realmSet$id(String id);
    void realmSet$name(String name);
    void realmSet$profileId(String profileId);
    void realmSet$reference(int reference);
    void realmSet$type(String type);
}
