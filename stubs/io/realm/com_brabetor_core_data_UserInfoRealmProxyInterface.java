// Stand-in for the interface Realm's annotation processor generates for com.brabetor.core.data.UserInfo.
package io.realm;

public interface com_brabetor_core_data_UserInfoRealmProxyInterface {
    int realmGet$activeCons();
    int realmGet$auth();
    long realmGet$createdAt();
    long realmGet$expDate();
    int realmGet$isTrial();
    int realmGet$maxConnections();
    String realmGet$name();
    String realmGet$password();
    String realmGet$portalUrl();
    boolean realmGet$rememberMe();
    String realmGet$status();
    String realmGet$username();
    void realmSet$activeCons(int activeCons);
    void realmSet$auth(int auth);
    void realmSet$createdAt(long createdAt);
    void realmSet$expDate(long expDate);
    void realmSet$isTrial(int isTrial);
    void realmSet$maxConnections(int maxConnections);
    void realmSet$name(String name);
    void realmSet$password(String password);
    void realmSet$portalUrl(String portalUrl);
    void realmSet$rememberMe(boolean rememberMe);
    void realmSet$status(String status);
    void realmSet$username(String username);
}
