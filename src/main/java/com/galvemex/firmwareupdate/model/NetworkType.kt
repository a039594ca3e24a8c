/*
 * Models the phone's network as one of three fixed kinds or as Other with a name, and maps each
 * kind to a fixed logging label.
 */
package com.galvemex.firmwareupdate.model

/**
 * The phone's network at the time of an update.
 */
sealed interface NetworkType {
    data object Wifi : NetworkType
    data object Ethernet : NetworkType
    data object Cellular : NetworkType
    data class Other(val networkName: String) : NetworkType
}

/**
 * Every Other value yields "Other", so its networkName never appears in the logged label.
 */
fun NetworkType.nameForDataLogging() = when (this) {
    NetworkType.Wifi -> "Wifi"
    NetworkType.Ethernet -> "Ethernet"
    NetworkType.Cellular -> "Cellular"
    is NetworkType.Other -> "Other"
}
