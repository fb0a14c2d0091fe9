// Stand-in for the interface Realm's annotation processor generates for com.brabetor.core.data.ServerInfo.
package io.realm;

public interface com_brabetor_core_data_ServerInfoRealmProxyInterface {
    String realmGet$httpsPort();
    void realmSet$httpsPort(String httpsPort);
    String realmGet$port();
    void realmSet$port(String port);
    long realmGet$rtmpPort();
    void realmSet$rtmpPort(long rtmpPort);
    String realmGet$serverProtocol();
    void realmSet$serverProtocol(String serverProtocol);
    String realmGet$timeNow();
    void realmSet$timeNow(String timeNow);
    String realmGet$timezone();
    void realmSet$timezone(String timezone);
    String realmGet$url();
    void realmSet$url(String url);
}
