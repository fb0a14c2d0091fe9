/*
 * Realm model of a favorite item owned by a profile. Its primary key id joins profileId, reference
 * and type into one string. The no-arg constructor sets every non-null string to "" and added to
 * the current time. The full constructor then overwrites those values. The masked constructor lets
 * a caller leave out added and get the current time. The type constants are string values for the
 * type field, and the constructors do not check type against them.
 */
package com.brabetor.core.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brabetor_core_data_FavoriteRealmProxyInterface;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class Favorite extends RealmObject implements com_brabetor_core_data_FavoriteRealmProxyInterface {
    /**
     * Empty companion holder; the constants are static fields on Favorite itself.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final String TYPE_ALL = "all";
    @NotNull
    public static final String TYPE_LIVE = "live";
    @NotNull
    public static final String TYPE_MOVIE = "movie";
    @NotNull
    public static final String TYPE_SERIES = "series";
    /**
     * Creation time in milliseconds since the epoch, as set from System.currentTimeMillis by
     * default.
     */
    private long added;
    @NotNull
    private String icon;
    /**
     * Primary key made from profileId, reference and type, so the same item saved again for the
     * same profile and type maps to the same row.
     */
    @NotNull
    @PrimaryKey
    private String id;
    @NotNull
    private String name;
    @NotNull
    private String profileId;
    private int reference;
    @NotNull
    private String type;

    @Override
    public long realmGet$added() {
        return this.added;
    }

    @Override
    public String realmGet$icon() {
        return this.icon;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$profileId() {
        return this.profileId;
    }

    @Override
    public int realmGet$reference() {
        return this.reference;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public void realmSet$added(long added) {
        this.added = added;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$profileId(String profileId) {
        this.profileId = profileId;
    }

    @Override
    public void realmSet$reference(int reference) {
        this.reference = reference;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    public final long getAdded() {
        return realmGet$added();
    }

    @NotNull
    public final String getIcon() {
        return realmGet$icon();
    }

    @NotNull
    public final String getId() {
        return realmGet$id();
    }

    @NotNull
    public final String getName() {
        return realmGet$name();
    }

    @NotNull
    public final String getProfileId() {
        return realmGet$profileId();
    }

    public final int getReference() {
        return realmGet$reference();
    }

    @NotNull
    public final String getType() {
        return realmGet$type();
    }

    public final void setAdded(long added) {
        realmSet$added(added);
    }

    public final void setIcon(@NotNull String icon) {
        Intrinsics.checkNotNullParameter(icon, "<set-?>");
        realmSet$icon(icon);
    }

    public final void setId(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        realmSet$id(id);
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        realmSet$name(name);
    }

    public final void setProfileId(@NotNull String profileId) {
        Intrinsics.checkNotNullParameter(profileId, "<set-?>");
        realmSet$profileId(profileId);
    }

    public final void setReference(int reference) {
        realmSet$reference(reference);
    }

    public final void setType(@NotNull String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        realmSet$type(type);
    }

    /**
     * Gives the non-null string fields "" so a freshly created or Realm-created object never holds
     * null there.
     */
    public Favorite() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id("");
        realmSet$profileId("");
        realmSet$type("");
        realmSet$icon("");
        realmSet$name("");
        realmSet$added(System.currentTimeMillis());
    }

    public Favorite(@NotNull String profileId, int reference, @NotNull String type, @NotNull String icon, @NotNull String name, long added) {
        // Calls the no-arg constructor first, so its defaults are in place before the arguments
        // overwrite them.
        this();
        Intrinsics.checkNotNullParameter(profileId, "profileId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(name, "name");
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // For example, profileId "p1", reference 42 and type "movie" give id "p142movie".
        realmSet$id(profileId + reference + type);
        realmSet$profileId(profileId);
        realmSet$reference(reference);
        realmSet$type(type);
        realmSet$icon(icon);
        realmSet$name(name);
        realmSet$added(added);
    }

    // bit 0x20 of mask makes the added time default to now
    public Favorite(String profileId, int reference, String type, String icon, String name, long added, int mask, DefaultConstructorMarker marker) {
        // Only bit 0x20 is checked, so the other arguments are passed through unchanged and a null
        // string still fails the not-null checks in the full constructor.
        this(profileId, reference, type, icon, name, (mask & 0x20) != 0 ? System.currentTimeMillis() : added);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Has no members beyond its constructors.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
