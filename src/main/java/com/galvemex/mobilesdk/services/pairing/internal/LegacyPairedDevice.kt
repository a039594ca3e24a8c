/*
 * Holds a paired device's handle, Bluetooth name and descriptor as a serializable record.
 */
package com.galvemex.mobilesdk.services.pairing.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class LegacyPairedDevice(
        val pairedDeviceHandle: String,
        val bluetoothName: String,
        val descriptor: LegacyDescriptor,
)
