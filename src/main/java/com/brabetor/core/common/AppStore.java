/*
 * Keeps app settings in the default SharedPreferences and keeps profiles, user info and server
 * info in the default Realm. initPreferences fills a static prefs field that every preference
 * accessor shares. Until that call, each setter does nothing and each getter returns null or 0.
 * Realm reads open the default instance, copy the match out with copyFromRealm and close the
 * instance, so callers get detached objects. Realm writes are queued as async transactions and
 * return at once. User and server info are stored as single-row tables that each save replaces
 * completely.
 */
package com.brabetor.core.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brabetor.core.data.Profile;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.UserInfo;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import kotlin.jvm.internal.Intrinsics;

public final class AppStore {
    /**
     * Single shared instance; the private constructor prevents any other.
     */
    public static final AppStore INSTANCE = new AppStore();
    /**
     * Stays null until initPreferences runs, and every preference accessor checks it before use.
     */
    private static SharedPreferences prefs;

    public final void initPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Uses the app's default preferences file, so all keys below live in one file.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Writes "server_url" with commit, which stores the value synchronously on the calling thread.
     */
    public final void setServerUrl(String url) {
        SharedPreferences.Editor editor;
        Intrinsics.checkNotNullParameter(url, "url");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            editor = null;
        } else {
            editor = sharedPreferences.edit();
        }
        SharedPreferences.Editor it = editor;
        if (it != null) {
            it.putString("server_url", url);
        }
        if (it != null) {
            it.commit();
        }
    }

    /**
     * Unlike setServerUrl, a null path is accepted here, and SharedPreferences treats putString
     * with null as removing the key.
     */
    public final void setRecordingPath(String path) {
        SharedPreferences.Editor it;
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null && (it = sharedPreferences.edit()) != null) {
            SharedPreferences.Editor edited = it.putString("recordingPath", path);
            if (edited != null) {
                edited.commit();
            }
        }
    }

    /**
     * Returns null both when prefs was never initialised and when no path is stored, so callers
     * cannot tell the two apart.
     */
    public final String getRecordingPath() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            return null;
        }
        return sharedPreferences.getString("recordingPath", null);
    }

    /**
     * Uses a synchronous commit, whereas setEpgUpdateTime uses apply.
     */
    public final void setPlaylistUpdateTime(long millis) {
        SharedPreferences.Editor editor;
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            editor = null;
        } else {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            editor.putLong("playlist_update_time", millis);
        }
        if (editor != null) {
            editor.commit();
        }
    }

    /**
     * A result of 0 means no time was ever recorded or prefs is not initialised.
     */
    public final long getPlaylistUpdateTime() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            return 0;
        }
        return sharedPreferences.getLong("playlist_update_time", 0);
    }

    public final void setEpgUpdateTime(long millis) {
        SharedPreferences.Editor editor;
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            editor = null;
        } else {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            editor.putLong("epg_update_time", millis);
        }
        if (editor != null) {
            // apply writes in the background, so this method returns before the value reaches
            // disk.
            editor.apply();
        }
    }

    /**
     * Like setSessionTime, this goes through apply; a null key removes the stored entry.
     */
    public final void setSessionKey(String key) {
        if (prefs != null) prefs.edit().putString("session_key", key).apply();
    }

    public final void setSessionTime(long millis) {
        if (prefs != null) prefs.edit().putLong("session_time", millis).apply();
    }

    public final long getEpgUpdateTime() {
        SharedPreferences sharedPreferences = prefs;
        return sharedPreferences == null ? 0 : sharedPreferences.getLong("epg_update_time", 0);
    }

    /**
     * Stores only the profile's key, not the profile. A null profile stores null, which removes
     * the key, so getCurrentProfile then searches for "".
     */
    public final void setCurrentProfile(Profile profile) {
        SharedPreferences.Editor editor;
        SharedPreferences.Editor it;
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null && (editor = sharedPreferences.edit()) != null && (it = editor.putString("current_profile", profile != null ? profile.getKey() : null)) != null) {
            it.apply();
        }
    }

    /**
     * Reads the stored key, finds the first Profile whose "key" equals it, and returns a detached
     * copy or null.
     */
    public final Profile getCurrentProfile() {
        SharedPreferences sharedPreferences = prefs;
        // Falls back to "" when nothing is stored; id is null only when prefs is uninitialised,
        // and the next check turns that into "" as well.
        String id = sharedPreferences == null ? null : sharedPreferences.getString("current_profile", "");
        if (id == null) {
            id = "";
        }
        Realm realm = Realm.getDefaultInstance();
        Profile profile;
        try {
            Intrinsics.checkNotNullExpressionValue(realm, "it");
            RealmQuery query = realm.where(Profile.class);
            Intrinsics.checkNotNullExpressionValue(query, "this.where(T::class.java)");
            Profile current = (Profile) query.equalTo("key", id).findFirst();
            // detach the stored profile so it stays usable once the realm is closed
            profile = current != null ? (Profile) current.getRealm().copyFromRealm(current) : null;
        } catch (Throwable e) {
            // Rethrows the original error after closeFinally closes the realm; any failure while
            // closing is added to it as a suppressed exception.
            try {
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(realm, e);
            }
        }
        // Closes the realm on the normal path; the detached copy in profile stays valid
        // afterwards.
        kotlin.io.CloseableKt.closeFinally(realm, null);
        return profile;
    }

    /**
     * This realm is never closed here, because the returned live results stay bound to it.
     * findAllAsync returns results that start unloaded and fill in when the background query
     * completes.
     */
    public final RealmResults<Profile> getProfiles() {
        Realm realm = Realm.getDefaultInstance();
        Intrinsics.checkNotNullExpressionValue(realm, "getProfiles$lambda$15");
        RealmQuery query = realm.where(Profile.class);
        Intrinsics.checkNotNullExpressionValue(query, "this.where(T::class.java)");
        RealmResults results = query.findAllAsync();
        Intrinsics.checkNotNullExpressionValue(results, "getDefaultInstance().run\u2026.findAllAsync()\n        }");
        return results;
    }

    /**
     * The write is queued as an async transaction, so a getCurrentProfile or getProfiles right
     * after may not see it yet.
     */
    public final void saveProfile(Profile profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransactionAsync(transactionRealm -> storeProfile(profile, transactionRealm));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(realm, e);
            }
        }
        kotlin.io.CloseableKt.closeFinally(realm, null);
    }

    private static final void storeProfile(Profile profile, Realm realm) {
        Intrinsics.checkNotNullParameter(profile, "$profile");
        // copyToRealmOrUpdate replaces a stored object with the same primary key, or inserts a new
        // one.
        realm.copyToRealmOrUpdate(profile);
    }

    /**
     * Removes every stored Profile whose key matches the given profile's key, in an async
     * transaction.
     */
    public final void deleteProfile(Profile profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransactionAsync(transactionRealm -> deleteProfileRows(profile, transactionRealm));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(realm, e);
            }
        }
        kotlin.io.CloseableKt.closeFinally(realm, null);
    }

    private static final void deleteProfileRows(Profile profile, Realm realm) {
        Intrinsics.checkNotNullParameter(profile, "$profile");
        // Matches by key rather than by object, so a detached copy from getCurrentProfile can be
        // passed in.
        RealmResults<Profile> profiles = (RealmResults) realm.where(Profile.class).equalTo("key", profile.getKey()).findAll();
        Intrinsics.checkNotNullExpressionValue(profiles, "profiles");
        for (Profile obj : profiles) {
            if (obj != null) {
                obj.deleteFromRealm();
            }
        }
    }

    public final void saveUserInfo(UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransactionAsync(transactionRealm -> storeUserInfo(userInfo, transactionRealm));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(realm, e);
            }
        }
        kotlin.io.CloseableKt.closeFinally(realm, null);
    }

    private static final void storeUserInfo(UserInfo userInfo, Realm realm) {
        Intrinsics.checkNotNullParameter(userInfo, "$userInfo");
        // Deleting all UserInfo rows first keeps at most one row, which is the one getUserInfo
        // reads with findFirst.
        realm.delete(UserInfo.class);
        realm.copyToRealm(userInfo);
    }

    public final void saveServerInfo(ServerInfo serverInfo) {
        Intrinsics.checkNotNullParameter(serverInfo, "serverInfo");
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransactionAsync(transactionRealm -> storeServerInfo(serverInfo, transactionRealm));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(realm, e);
            }
        }
        kotlin.io.CloseableKt.closeFinally(realm, null);
    }

    private static final void storeServerInfo(ServerInfo serverInfo, Realm realm) {
        Intrinsics.checkNotNullParameter(serverInfo, "$serverInfo");
        // Clears all ServerInfo rows before inserting, so getServerInfo's findFirst returns the
        // latest save.
        realm.delete(ServerInfo.class);
        realm.copyToRealm(serverInfo);
    }

    /**
     * Never returns null: when nothing is stored it returns a new UserInfo with all defaults.
     */
    public final UserInfo getUserInfo() {
        UserInfo it;
        Realm realm = Realm.getDefaultInstance();
        try {
            Intrinsics.checkNotNullExpressionValue(realm, "it");
            RealmQuery query = realm.where(UserInfo.class);
            Intrinsics.checkNotNullExpressionValue(query, "this.where(T::class.java)");
            UserInfo stored = (UserInfo) query.findFirst();
            if (stored != null) {
                it = (UserInfo) stored.getRealm().copyFromRealm(stored);
            } else {
                it = null;
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(realm, e);
            }
        }
        kotlin.io.CloseableKt.closeFinally(realm, null);
        // Mask 4095 is 0xFFF, which sets one bit for each of the twelve arguments before it, so
        // every field takes its declared default instead of the placeholders passed.
        return it == null ? new UserInfo(null, null, null, null, 0, null, 0L, 0, 0, 0L, 0, false, 4095, null) : it;
    }

    /**
     * Works like getUserInfo: returns a detached stored ServerInfo, or a new all-default one when
     * none exists.
     */
    public final ServerInfo getServerInfo() {
        ServerInfo it;
        Realm realm = Realm.getDefaultInstance();
        try {
            Intrinsics.checkNotNullExpressionValue(realm, "it");
            RealmQuery query = realm.where(ServerInfo.class);
            Intrinsics.checkNotNullExpressionValue(query, "this.where(T::class.java)");
            ServerInfo stored = (ServerInfo) query.findFirst();
            if (stored != null) {
                it = (ServerInfo) stored.getRealm().copyFromRealm(stored);
            } else {
                it = null;
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(realm, e);
            }
        }
        kotlin.io.CloseableKt.closeFinally(realm, null);
        // Mask 127 sets the seven low bits, one for each of the seven preceding arguments, so all
        // of them take their defaults.
        return it == null ? new ServerInfo(null, null, null, null, 0L, null, null, 127, null) : it;
    }

    private AppStore() {
    }
}
