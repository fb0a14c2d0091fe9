/*
 * Realm model of a saved playback position and percent. Its key is a URL combined with the current
 * profile's key, so each profile keeps its own entry for the same URL. The full constructor calls
 * AppStore.getCurrentProfile, which reads preferences and opens the default Realm, so both must be
 * set up before it runs. The no-arg constructor only sets url to "" so the non-null key is never
 * null.
 */
package com.brabetor.core.data;

import com.brabetor.core.common.AppStore;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brabetor_core_data_PlayerPositionRealmProxyInterface;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class PlayerPosition extends RealmObject implements com_brabetor_core_data_PlayerPositionRealmProxyInterface {
    private int percent;
    private long position;
    /**
     * Primary key holding the URL plus profile suffix built in the full constructor, not the bare
     * URL.
     */
    @NotNull
    @PrimaryKey
    private String url;

    @Override
    public int realmGet$percent() {
        return this.percent;
    }

    @Override
    public long realmGet$position() {
        return this.position;
    }

    @Override
    public String realmGet$url() {
        return this.url;
    }

    @Override
    public void realmSet$percent(int percent) {
        this.percent = percent;
    }

    @Override
    public void realmSet$position(long position) {
        this.position = position;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    public final int getPercent() {
        return realmGet$percent();
    }

    public final long getPosition() {
        return realmGet$position();
    }

    @NotNull
    public final String getUrl() {
        return realmGet$url();
    }

    public final void setPercent(int percent) {
        realmSet$percent(percent);
    }

    public final void setPosition(long position) {
        realmSet$position(position);
    }

    public final void setUrl(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        realmSet$url(url);
    }

    public PlayerPosition() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$url("");
    }

    public PlayerPosition(@NotNull String url, long position, int percent) {
        // Runs the no-arg constructor first, so url is "" until it is overwritten below.
        this();
        Intrinsics.checkNotNullParameter(url, "url");
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$position(position);
        // For example, url "a.mp4" with profile key "p1" becomes "a.mp4p1"; with no current
        // profile the null is joined as text, giving "a.mp4null".
        Profile profile = AppStore.INSTANCE.getCurrentProfile();
        // the stored url is suffixed with the current profile's key
        realmSet$url(url + (profile != null ? profile.getKey() : null));
        realmSet$percent(percent);
    }
}
