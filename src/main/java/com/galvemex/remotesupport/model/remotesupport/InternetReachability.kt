package com.galvemex.remotesupport.model.remotesupport

/**
 * How the phone reaches the internet.
 */
enum class InternetReachability {
    Undefined,
    Interrupted,
    ViaWiFi,
    ViaWWAN,
}
