/*
 * Gson model of a login reply that holds the "user_info" and "server_info" objects; each is null
 * when its key is missing.
 */
package com.brabetor.core.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("server_info")
    @Nullable
    private ServerInfo serverInfo;
    @SerializedName("user_info")
    @Nullable
    private UserInfo userInfo;

    @Nullable
    public final ServerInfo getServerInfo() {
        return this.serverInfo;
    }

    @Nullable
    public final UserInfo getUserInfo() {
        return this.userInfo;
    }

    public final void setServerInfo(@Nullable ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }

    public final void setUserInfo(@Nullable UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    @NotNull
    public String toString() {
        // Joins both parts with a comma using their own toString, so a reply without either object
        // prints "null,null".
        return "" + this.userInfo + ',' + this.serverInfo;
    }
}
