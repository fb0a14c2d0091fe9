// Stand-in for the interface Realm's annotation processor generates for com.brabetor.core.data.Profile.
package io.realm;

public interface com_brabetor_core_data_ProfileRealmProxyInterface {
    int realmGet$id();
    void realmSet$id(int id);
    String realmGet$key();
    void realmSet$key(String key);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$password();
    void realmSet$password(String password);
    String realmGet$portalUrl();
    void realmSet$portalUrl(String portalUrl);
    String realmGet$userName();
    void realmSet$userName(String userName);
}
