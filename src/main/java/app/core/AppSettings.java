package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The user's settings, kept in the default SharedPreferences.
 */
public final class AppSettings {
    private final SharedPreferences prefs;

    public AppSettings(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private String str(String key, String def) {
        return prefs.getString(key, def);
    }

    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getStreamFormat() { return str("stream_format", "ts"); }
    public void setStreamFormat(String format) { put("stream_format", format); }
    public String getCatchupOption() { return getStreamFormat(); }

    public int getTimeFormat() { return prefs.getInt("time_format", 24); }
    public void setTimeFormat(int format) { prefs.edit().putInt("time_format", format).apply(); }
    public int getClockFormat() { return getTimeFormat(); }
    public int clockFormat() { return getTimeFormat(); }

    public String getPlayerName() { return str("player_name", "Default"); }
    public void setPlayerName(String name) { put("player_name", name); }
    public String getPreferredPlayer() { return getPlayerName(); }
    public String getPlayerType() { return getPlayerName(); }
    public String player() { return getPlayerName(); }
    public String defaultPlayer() { return getPlayerName(); }

    /** The decoder: written by the decoder screen, read by the players. */
    public String getPlayerSettings() { return str("decoder", "Native"); }
    public void setPlayerSettings(String decoder) { put("decoder", decoder); }
    public String getDecoder() { return getPlayerSettings(); }

    public boolean isParentalPinSet() { return str("parental_pin", "").length() > 0; }
    public boolean isEnabled() { return isParentalPinSet(); }
    public boolean isLocked() { return isParentalPinSet(); }
    public void setParentalPin(String pin) { put("parental_pin", pin); }
    public boolean checkParentalPin(String pin) { return str("parental_pin", "").equals(pin); }

    public boolean isAutoStart() { return prefs.getBoolean("auto_start", false); }
    public void setAutoStart(boolean on) { put("auto_start", on); }
    public boolean isShowAllChannels() { return prefs.getBoolean("show_all_channels", true); }
    public void setShowAllChannels(boolean on) { put("show_all_channels", on); }
    public boolean isUseSmode() { return prefs.getBoolean("use_smode", false); }
    public void setUseSmode(boolean on) { put("use_smode", on); }
    public boolean isAutoSyncPlaylist() { return prefs.getBoolean("auto_sync_playlist", true); }
    public void setAutoSyncPlaylist(boolean on) { put("auto_sync_playlist", on); }
    public boolean isAutoSyncEpg() { return prefs.getBoolean("auto_sync_epg", true); }
    public void setAutoSyncEpg(boolean on) { put("auto_sync_epg", on); }
    public boolean hideAdultContent() { return prefs.getBoolean("hide_adult", false); }
    public boolean sortAlphabetically() { return prefs.getBoolean("sort_alpha", false); }

    public String getDefaultTheme() { return str("theme", "blue"); }
    public void setDefaultTheme(String theme) { put("theme", theme); }

    public int getVpnId() { return prefs.getInt("vpn_id", 0); }
    public void setVpnId(int id) { prefs.edit().putInt("vpn_id", id).apply(); }
    public String getVpnUser() { return str("vpn_user", ""); }
    public void setVpnUser(String user) { put("vpn_user", user); }
    public String getVpnPassword() { return str("vpn_password", ""); }
    public void setVpnPassword(String password) { put("vpn_password", password); }
}
