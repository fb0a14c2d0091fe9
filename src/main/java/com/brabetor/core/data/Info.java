/*
 * Gson wrapper whose only field holds the JSON "info" object as a VodInfo, or null when that key
 * is absent.
 */
package com.brabetor.core.data;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class Info {
    @SerializedName("info")
    @Nullable
    private VodInfo info;

    @Nullable
    public final VodInfo getInfo() {
        return this.info;
    }

    public final void setInfo(@Nullable VodInfo vodInfo) {
        this.info = vodInfo;
    }
}
