/*
 * Holds one saved login profile (an id, a display name, a user name, a password and a portal URL)
 * under a string primary key, as a Realm object that can also travel between Android components
 * inside a Parcel. Every public getter and setter goes through the matching realmGet$/realmSet$
 * pair, so all field access passes through those methods. writeToParcel and
 * Creator.createFromParcel must keep one field order: id, name, userName, password, portalUrl,
 * key. The no-argument constructor gives every field a default, and the key defaults to portalUrl
 * followed by userName.
 */
package com.brabetor.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_brabetor_core_data_ProfileRealmProxyInterface;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class Profile extends RealmObject implements Parcelable, com_brabetor_core_data_ProfileRealmProxyInterface {

    /**
     * Android looks up this public static field by name to rebuild Profile instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<Profile> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<Profile> {
        @Override
        @NotNull
        public final Profile createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The reads follow writeToParcel's order exactly, and the sixth string becomes the key
            // because key is the constructor's last parameter; changing either side alone would
            // shift values into the wrong fields.
            return new Profile(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            );
        }

        @Override
        @NotNull
        public final Profile[] newArray(int size) {
            // The returned array holds only nulls; callers fill it.
            return new Profile[size];
        }
    }

    /**
     * Realm treats two profiles with the same key as one stored row, so the key must stay unique
     * among saved profiles.
     */
    @NotNull
    @PrimaryKey
    private String key;

    private int id;
    @NotNull
    private String name;
    @NotNull
    private String userName;
    @NotNull
    private String password;
    @NotNull
    private String portalUrl;

    /**
     * Unlike the public setters, this constructor does no null checks, so null strings reach the
     * fields unchanged.
     */
    public Profile(int id, @NotNull String name, @NotNull String userName, @NotNull String password, @NotNull String portalUrl, @NotNull String key) {
        this.realmSet$id(id);
        this.realmSet$name(name);
        this.realmSet$userName(userName);
        this.realmSet$password(password);
        this.realmSet$portalUrl(portalUrl);
        this.realmSet$key(key);
    }

    @Override

    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override

    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");

        // The order of these writes is the contract that createFromParcel relies on; the flags
        // argument is not used.
        out.writeInt(this.realmGet$id());
        out.writeString(this.realmGet$name());
        out.writeString(this.realmGet$userName());
        out.writeString(this.realmGet$password());
        out.writeString(this.realmGet$portalUrl());
        out.writeString(this.realmGet$key());
    }

    public final int getId() {
        return this.realmGet$id();
    }

    public final void setId(int id) {
        this.realmSet$id(id);
    }

    @NotNull

    public final String getKey() {
        return this.realmGet$key();
    }

    public final void setKey(@NotNull String key) {
        // Throws if key is null; the "<set-?>" text only names the parameter in the exception
        // message.
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.realmSet$key(key);
    }

    @NotNull

    public final String getName() {
        return this.realmGet$name();
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.realmSet$name(name);
    }

    @NotNull

    public final String getUserName() {
        return this.realmGet$userName();
    }

    public final void setUserName(@NotNull String userName) {
        Intrinsics.checkNotNullParameter(userName, "<set-?>");
        this.realmSet$userName(userName);
    }

    @NotNull

    public final String getPassword() {
        return this.realmGet$password();
    }

    public final void setPassword(@NotNull String password) {
        Intrinsics.checkNotNullParameter(password, "<set-?>");
        this.realmSet$password(password);
    }

    @NotNull

    public final String getPortalUrl() {
        return this.realmGet$portalUrl();
    }

    public final void setPortalUrl(@NotNull String portalUrl) {
        Intrinsics.checkNotNullParameter(portalUrl, "<set-?>");
        this.realmSet$portalUrl(portalUrl);
    }

    @NotNull

    public String toString() {
        // Leaves out the password and the key, so logging a profile this way does not print them.
        return "name " + this.realmGet$name() + "  userName " + this.realmGet$userName() + " Url " + this.realmGet$portalUrl();
    }

    public int realmGet$id() {
        return this.id;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public String realmGet$key() {
        return this.key;
    }

    public void realmSet$key(String key) {
        this.key = key;
    }

    public String realmGet$name() {
        return this.name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$password() {
        return this.password;
    }

    public void realmSet$password(String password) {
        this.password = password;
    }

    public String realmGet$portalUrl() {
        return this.portalUrl;
    }

    public void realmSet$portalUrl(String portalUrl) {
        this.portalUrl = portalUrl;
    }

    public String realmGet$userName() {
        return this.userName;
    }

    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    public Profile(int id, String name, String userName, String password, String portalUrl, String key, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : id,
                (mask & 2) != 0 ? "" : name,
                (mask & 4) != 0 ? "" : userName,
                (mask & 8) != 0 ? "" : password,
                (mask & 16) != 0 ? "" : portalUrl,
                // the default key is the portal URL followed by the user name
                (mask & 32) != 0 ? ((mask & 16) != 0 ? "" : portalUrl) + ((mask & 4) != 0 ? "" : userName) : key);
    }

    public Profile() {
        // Mask 63 sets all six bits, so id is 0, every string is "", and the key is "" + "" = "".
        this(0, (String)null, (String)null, (String)null, (String)null, (String)null, 63, (DefaultConstructorMarker)null);
    }
}
