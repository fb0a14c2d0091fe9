// Stand-in for the interface Realm's annotation processor generates for com.brabetor.core.data.PlayerPosition.
package io.realm;

public interface com_brabetor_core_data_PlayerPositionRealmProxyInterface {
    int realmGet$percent();
    long realmGet$position();
    String realmGet$url();
    void realmSet$percent(int percent);
    void realmSet$position(long position);
    void realmSet$url(String url);
}
