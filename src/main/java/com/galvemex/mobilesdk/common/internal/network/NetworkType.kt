package com.galvemex.mobilesdk.common.internal.network

/** The kind of network the phone is on. */
sealed interface NetworkType {
    data object Wifi : NetworkType
    data object Ethernet : NetworkType
    data object Cellular : NetworkType
    data class Other(val networkName: String) : NetworkType
}
