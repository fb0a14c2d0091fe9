/*
 * Holds one account's login and subscription data as a Realm model. Every public getter and setter
 * goes through a realmGet$/realmSet$ pair, and those accessors alone touch the fields, so a
 * RealmObjectProxy subclass that overrides them changes how every public accessor behaves. The
 * no-argument constructor passes all-default values through the mask constructor into the full
 * constructor, and the full constructor stores each value through realmSet$.
 */
package com.brabetor.core.data;

import io.realm.RealmObject;
import io.realm.com_brabetor_core_data_UserInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Persisted Realm model for an account; the SerializedName names give the key each field is mapped under.
 */
public class UserInfo extends RealmObject implements com_brabetor_core_data_UserInfoRealmProxyInterface {

    @SerializedName("name")
    @NotNull
    private String name;
    @SerializedName("username")
    @NotNull
    private String username;
    @SerializedName("password")
    @NotNull
    private String password;
    @SerializedName("portal_url")
    @NotNull
    private String portalUrl;
    /**
     * Kept as a raw int from the auth key, with no range check in this class.
     */
    @SerializedName("auth")
    private int auth;
    /**
     * The only String field marked Nullable, though the mask constructor turns an omitted status
     * into an empty string, not null.
     */
    @SerializedName("status")
    @Nullable
    private String status;
    @SerializedName("exp_date")
    private long expDate;
    /**
     * Stored as an int, not a boolean, so callers get back whatever number was set.
     */
    @SerializedName("is_trial")
    private int isTrial;
    @SerializedName("active_cons")
    private int activeCons;
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("max_connections")
    private int maxConnections;
    /**
     * Carries no SerializedName, unlike every other field.
     */
    private boolean rememberMe;

    /**
     * Reads through realmGet$ rather than the field, so a proxy's override decides the value
     * returned.
     */
    @NotNull
    public final String getPortalUrl() {
        return realmGet$portalUrl();
    }

    public final void setPortalUrl(@NotNull String portalUrl) {
        realmSet$portalUrl(portalUrl);
    }

    @NotNull
    public final String getPassword() {
        return realmGet$password();
    }

    public final void setPassword(@NotNull String password) {
        realmSet$password(password);
    }

    public final int getAuth() {
        return realmGet$auth();
    }

    public final void setAuth(int auth) {
        realmSet$auth(auth);
    }

    @Nullable
    public final String getStatus() {
        return realmGet$status();
    }

    public final void setStatus(@Nullable String status) {
        realmSet$status(status);
    }

    public final long getExpDate() {
        return realmGet$expDate();
    }

    public final void setExpDate(long expDate) {
        realmSet$expDate(expDate);
    }

    /**
     * Returns the stored int itself, not a boolean; what each value means is left to callers.
     */
    public final int isTrial() {
        return realmGet$isTrial();
    }

    /**
     * Writes the isTrial field, despite the shorter method name.
     */
    public final void setTrial(int trial) {
        realmSet$isTrial(trial);
    }

    public final int getActiveCons() {
        return realmGet$activeCons();
    }

    public final void setActiveCons(int activeCons) {
        realmSet$activeCons(activeCons);
    }

    public final long getCreatedAt() {
        return realmGet$createdAt();
    }

    public final void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public final int getMaxConnections() {
        return realmGet$maxConnections();
    }

    public final void setMaxConnections(int maxConnections) {
        realmSet$maxConnections(maxConnections);
    }

    @NotNull
    public final String getName() {
        return realmGet$name();
    }

    public final void setName(@NotNull String name) {
        realmSet$name(name);
    }

    @NotNull
    public final String getUsername() {
        return realmGet$username();
    }

    public final void setUsername(@NotNull String username) {
        realmSet$username(username);
    }

    /**
     * Follows the same realmGet$ path as the serialized fields.
     */
    public final boolean getRememberMe() {
        return realmGet$rememberMe();
    }

    public final void setRememberMe(boolean rememberMe) {
        realmSet$rememberMe(rememberMe);
    }

    /**
     * Mask 4095 is 0xFFF, with all twelve low bits set, one per argument, so every null or zero
     * passed here is replaced: the five strings become "", the numbers 0 and rememberMe false.
     */
    public UserInfo() {
        this(null, null, null, null, 0, null, 0L, 0, 0, 0L, 0, false, 4095, null);
        // Runs after the two delegated constructors have each already run this same injection.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Default-argument constructor: every bit set in the mask replaces that argument with its default value
    public UserInfo(String name, String username, String password, String portalUrl, int auth, String status,
            long expDate, int isTrial, int activeCons, long createdAt, int maxConnections, boolean rememberMe,
            int mask, DefaultConstructorMarker marker) {
        // Each bit from 1 through 0x800 selects one argument in order. For example, mask 0x21 (33)
        // sets bits 1 and 0x20, so name and status become "" and every other argument passes
        // through unchanged. The == 0 tests pick the same result as the != 0 tests with the
        // branches swapped.
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : username, (mask & 4) != 0 ? "" : password,
                (mask & 8) != 0 ? "" : portalUrl, (mask & 0x10) != 0 ? 0 : auth, (mask & 0x20) == 0 ? status : "",
                (mask & 0x40) != 0 ? 0L : expDate, (mask & 0x80) != 0 ? 0 : isTrial,
                (mask & 0x100) != 0 ? 0 : activeCons, (mask & 0x200) == 0 ? createdAt : 0L,
                (mask & 0x400) != 0 ? 0 : maxConnections, (mask & 0x800) == 0 ? rememberMe : false);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Stores all twelve values in declaration order. The NotNull marks are not checked here, so a
     * null reaches the setter unchanged.
     */
    public UserInfo(@NotNull String name, @NotNull String username, @NotNull String password,
            @NotNull String portalUrl, int auth, @Nullable String status, long expDate, int isTrial,
            int activeCons, long createdAt, int maxConnections, boolean rememberMe) {
        super();
        // Comes before the first realmSet$ call, so a proxy instance has its context injected
        // before its setters run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Goes through the setter rather than the field, so a proxy instance stores the value by
        // its own means.
        realmSet$name(name);
        realmSet$username(username);
        realmSet$password(password);
        realmSet$portalUrl(portalUrl);
        realmSet$auth(auth);
        realmSet$status(status);
        realmSet$expDate(expDate);
        realmSet$isTrial(isTrial);
        realmSet$activeCons(activeCons);
        realmSet$createdAt(createdAt);
        realmSet$maxConnections(maxConnections);
        realmSet$rememberMe(rememberMe);
    }

    /**
     * Includes only name, username and auth, e.g. name A, username a1 and auth 1 give "name A
     * username a1 auth 1".
     */
    @Override
    @NotNull
    public String toString() {
        // The password is left out of this string.
        return "name " + realmGet$name() + " username " + realmGet$username()
                + " auth " + realmGet$auth();
    }

    /**
     * This and the other realmGet$ methods return the plain field; they are the only readers of
     * those fields, which public getters reach indirectly.
     */
    @Override
    public int realmGet$activeCons() {
        return activeCons;
    }

    @Override
    public int realmGet$auth() {
        return auth;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public long realmGet$expDate() {
        return expDate;
    }

    @Override
    public int realmGet$isTrial() {
        return isTrial;
    }

    @Override
    public int realmGet$maxConnections() {
        return maxConnections;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$portalUrl() {
        return portalUrl;
    }

    @Override
    public boolean realmGet$rememberMe() {
        return rememberMe;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    /**
     * This and the other realmSet$ methods assign the plain field with no checks; a proxy override
     * replaces this storage.
     */
    @Override
    public void realmSet$activeCons(int activeCons) {
        this.activeCons = activeCons;
    }

    @Override
    public void realmSet$auth(int auth) {
        this.auth = auth;
    }

    @Override
    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$expDate(long expDate) {
        this.expDate = expDate;
    }

    @Override
    public void realmSet$isTrial(int isTrial) {
        this.isTrial = isTrial;
    }

    @Override
    public void realmSet$maxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$portalUrl(String portalUrl) {
        this.portalUrl = portalUrl;
    }

    @Override
    public void realmSet$rememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }
}
