package com.galvemex.remotesupport.model.remotesupport

/**
 * How the phone reaches the internet, its mobile carrier and the connection type ("WIFI", "4G", …;
 * empty while interrupted).
 */
data class InternetReachabilityStatus(
    val reachability: InternetReachability,
    val carrier: String?,
    val connectionType: String,
)
