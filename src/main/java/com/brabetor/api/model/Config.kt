/*
 * Holds app configuration read from JSON with Gson: a list of DNS server entries, logo and splash
 * images, register and intro-video links, an MQTT host and a theme name, each empty when absent.
 */
package com.brabetor.api.model

import com.google.gson.annotations.SerializedName as JsonField

data class Config(
    @JsonField("dnsServers")
    var dnsServers: List<DnsServer> = listOf(),
    @JsonField("logo")
    var logo: String = "",
    @JsonField("name")
    var name: String = "",
    @JsonField("register_url")
    var registerUrl: String = "",
    @JsonField("splash_logo")
    var splashLogo: String = "",
    @JsonField("intro_video")
    var introVideo: String = "",
    @JsonField("mqtt_host")
    var mqttHost: String = "",
    @JsonField("theme")
    var theme: String = "",
)
