/*
 * An episode as a series info response gives it, decoded by Gson with defaults for absent fields;
 * channelUrl builds its stream URL.
 */
package com.brabetor.core.data

import com.google.gson.annotations.SerializedName

data class Episode(
    @SerializedName("id") var id: String = "",
    @SerializedName("episode_num") var episodeNum: Int = 0,
    @SerializedName("title") var title: String = "",
    @SerializedName("container_extension") var containerExtension: String = "",
    @SerializedName("info") var info: VodInfo? = null,
    @SerializedName("season") var season: Int = 0
) : java.io.Serializable {
    /**
     * Username and password are path segments; id "7" with extension "mkv" ends the URL in
     * "/7.mkv".
     */
    fun channelUrl(userInfo: UserInfo, serverInfo: ServerInfo) =
        serverInfo.urlWithPort() + "series/" + userInfo.username + "/" + userInfo.password + "/" + id + "." + containerExtension
}
