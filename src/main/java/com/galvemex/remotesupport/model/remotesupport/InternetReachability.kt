package com.galvemex.remotesupport.model.remotesupport

/** How the phone reaches the internet. */
enum class InternetReachability { Undefined, Interrupted, ViaWiFi, ViaWWAN }

/** The internet reachability with the carrier and the connection type, e.g. "WIFI" or "4G". */
data class InternetReachabilityStatus(
    val reachability: InternetReachability,
    val carrier: String?,
    val connectionType: String
)
