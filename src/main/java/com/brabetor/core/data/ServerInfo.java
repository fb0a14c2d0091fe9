/*
 * Holds the server connection details that Gson reads from JSON and Realm stores: host, plain and
 * HTTPS ports, protocol, RTMP port, timezone and the server's current time. urlWithPort combines
 * the protocol, the host and the port chosen by that protocol into one base URL ending in a slash.
 * The no-argument constructor uses the mask constructor with every bit set, so a new instance has
 * empty strings, an RTMP port of 0 and the protocol "http". Public accessors route through the
 * realmGet$/realmSet$ pairs.
 */
package com.brabetor.core.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_brabetor_core_data_ServerInfoRealmProxyInterface;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class ServerInfo extends RealmObject implements com_brabetor_core_data_ServerInfoRealmProxyInterface {

    /**
     * urlWithPort puts the scheme before this value and a colon and port after it, so the value
     * should hold only the host.
     */
    @SerializedName("url")
    @NotNull
    private String url;
    @SerializedName("port")
    @NotNull
    private String port;
    @SerializedName("https_port")
    @NotNull
    private String httpsPort;
    @SerializedName("server_protocol")
    @NotNull
    private String serverProtocol;
    /**
     * The only port kept as a number; the others are strings, and urlWithPort inserts them as
     * given.
     */
    @SerializedName("rtmp_port")
    private long rtmpPort;
    @SerializedName("timezone")
    @NotNull
    private String timezone;
    @SerializedName("time_now")
    @NotNull
    private String timeNow;

    public ServerInfo() {
        // 127 sets all seven bits, so every string is "" except serverProtocol, which becomes
        // "http", and rtmpPort is 0L.
        this((String)null, (String)null, (String)null, (String)null, 0L, (String)null, (String)null, 127, (DefaultConstructorMarker)null);
    }

    public ServerInfo(@NotNull String url, @NotNull String port, @NotNull String httpsPort, @NotNull String serverProtocol, long rtmpPort, @NotNull String timezone, @NotNull String timeNow) {
        this.realmSet$url(url);
        this.realmSet$port(port);
        this.realmSet$httpsPort(httpsPort);
        this.realmSet$serverProtocol(serverProtocol);
        this.realmSet$rtmpPort(rtmpPort);
        this.realmSet$timezone(timezone);
        this.realmSet$timeNow(timeNow);
    }

    @NotNull

    public final String getHttpsPort() {
        return this.realmGet$httpsPort();
    }

    public final void setHttpsPort(@NotNull String httpsPort) {
        Intrinsics.checkNotNullParameter(httpsPort, "<set-?>");
        this.realmSet$httpsPort(httpsPort);
    }

    @NotNull

    public final String getPort() {
        return this.realmGet$port();
    }

    public final void setPort(@NotNull String port) {
        Intrinsics.checkNotNullParameter(port, "<set-?>");
        this.realmSet$port(port);
    }

    public final long getRtmpPort() {
        return this.realmGet$rtmpPort();
    }

    public final void setRtmpPort(long rtmpPort) {
        this.realmSet$rtmpPort(rtmpPort);
    }

    @NotNull

    public final String getServerProtocol() {
        return this.realmGet$serverProtocol();
    }

    public final void setServerProtocol(@NotNull String serverProtocol) {
        Intrinsics.checkNotNullParameter(serverProtocol, "<set-?>");
        this.realmSet$serverProtocol(serverProtocol);
    }

    @NotNull

    public final String getTimeNow() {
        return this.realmGet$timeNow();
    }

    public final void setTimeNow(@NotNull String timeNow) {
        Intrinsics.checkNotNullParameter(timeNow, "<set-?>");
        this.realmSet$timeNow(timeNow);
    }

    @NotNull

    public final String getTimezone() {
        return this.realmGet$timezone();
    }

    public final void setTimezone(@NotNull String timezone) {
        Intrinsics.checkNotNullParameter(timezone, "<set-?>");
        this.realmSet$timezone(timezone);
    }

    @NotNull

    public final String getUrl() {
        return this.realmGet$url();
    }

    public final void setUrl(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.realmSet$url(url);
    }

    @NotNull

    public String toString() {
        // Omits the protocol and the HTTPS port.
        return "url " + this.realmGet$url() + " port " + this.realmGet$port() + " rtmp " + this.realmGet$rtmpPort() + " timezone " + this.realmGet$timezone() + " time_now " + this.realmGet$timeNow();
    }

    @NotNull

    public final String urlWithPort() {
        String finalPort;
        // The comparison is exact and case-sensitive, so "HTTPS" takes the plain port; areEqual
        // also accepts a null protocol without throwing.
        if (Intrinsics.areEqual(this.realmGet$serverProtocol(), "https")) {
            finalPort = this.realmGet$httpsPort();
        } else {
            finalPort = this.realmGet$port();
        }

        return this.realmGet$serverProtocol() + "://" + this.realmGet$url() + ":" + finalPort + "/";
    }

    public String realmGet$httpsPort() {
        return this.httpsPort;
    }

    public void realmSet$httpsPort(String httpsPort) {
        this.httpsPort = httpsPort;
    }

    public String realmGet$port() {
        return this.port;
    }

    public void realmSet$port(String port) {
        this.port = port;
    }

    public long realmGet$rtmpPort() {
        return this.rtmpPort;
    }

    public void realmSet$rtmpPort(long rtmpPort) {
        this.rtmpPort = rtmpPort;
    }

    public String realmGet$serverProtocol() {
        return this.serverProtocol;
    }

    public void realmSet$serverProtocol(String serverProtocol) {
        this.serverProtocol = serverProtocol;
    }

    public String realmGet$timeNow() {
        return this.timeNow;
    }

    public void realmSet$timeNow(String timeNow) {
        this.timeNow = timeNow;
    }

    public String realmGet$timezone() {
        return this.timezone;
    }

    public void realmSet$timezone(String timezone) {
        this.timezone = timezone;
    }

    public String realmGet$url() {
        return this.url;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }


    /**
     * Bits map to parameters in order: 1 url, 2 port, 4 httpsPort, 8 serverProtocol (default
     * "http"), 16 rtmpPort (0L), 32 timezone, 64 timeNow; a cleared bit keeps the caller's
     * argument, and the marker is not read.
     */
    public ServerInfo(String url, String port, String httpsPort, String serverProtocol, long rtmpPort, String timezone, String timeNow, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : url,
                (mask & 2) != 0 ? "" : port,
                (mask & 4) != 0 ? "" : httpsPort,
                (mask & 8) != 0 ? "http" : serverProtocol,
                (mask & 16) != 0 ? 0L : rtmpPort,
                (mask & 32) != 0 ? "" : timezone,
                (mask & 64) != 0 ? "" : timeNow);
    }
}
