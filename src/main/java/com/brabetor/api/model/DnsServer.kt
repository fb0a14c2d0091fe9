/*
 * One element of Config.dnsServers, mapped from JSON into an id, a name and a portal URL.
 */
package com.brabetor.api.model

import com.google.gson.annotations.SerializedName as JsonField

data class DnsServer(
    @JsonField("id")
    var id: Int = 0,
    @JsonField("name")
    var name: String = "",
    @JsonField("portal_url")
    var portalUrl: String = ""
)
