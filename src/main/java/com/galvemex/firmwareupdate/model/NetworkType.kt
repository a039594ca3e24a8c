package com.galvemex.firmwareupdate.model

/**
 * No else branch, so adding a NetworkType case breaks compilation here. Other always logs as the
 * fixed label "Other".
 */
fun NetworkType.nameForDataLogging() = when (this) {
    NetworkType.Wifi -> "Wifi"
    NetworkType.Ethernet -> "Ethernet"
    NetworkType.Cellular -> "Cellular"
    is NetworkType.Other -> "Other"
}
