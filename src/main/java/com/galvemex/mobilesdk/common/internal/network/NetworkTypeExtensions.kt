/*
 * Maps the SDK's NetworkType onto the firmware-update NetworkType case by case, carrying Other's
 * networkName across; the exhaustive when stops compiling if a subtype is added.
 */
package com.galvemex.mobilesdk.common.internal.network

import com.galvemex.firmwareupdate.model.NetworkType as FirmwareUpdateNetworkType

internal fun NetworkType.toFirmwareUpdateNetworkType(): FirmwareUpdateNetworkType {
    return when (this) {
        NetworkType.Ethernet -> FirmwareUpdateNetworkType.Ethernet
        NetworkType.Wifi -> FirmwareUpdateNetworkType.Wifi
        is NetworkType.Cellular -> FirmwareUpdateNetworkType.Cellular
        is NetworkType.Other -> FirmwareUpdateNetworkType.Other(networkName)
    }
}
