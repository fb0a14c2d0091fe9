package com.brabetor.core.data;

import org.jetbrains.annotations.Nullable;

import w6.c_2;

/**
 * Gson wrapper for a response whose payload sits under the "info" key.
 */
public final class Info {
    @c_2("info")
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
