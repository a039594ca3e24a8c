package com.galvemex.communicationtypes.generated

import kotlinx.serialization.Serializable

/**
 * Auto generated bit set based on a messages definition file; value holds the set bits.
 */
@Serializable
data class WirelessProtocol(val value: Int) {
    companion object {
        val BLUETOOTH_CLASSIC = WirelessProtocol(0x01)
        val BLUETOOTH_LOW_ENERGY = WirelessProtocol(0x02)
        val ALL = WirelessProtocol(0xFF)
    }
}
