/*
 * Flattens a Device into serialisable values, so a paired device can be stored and loaded later.
 */
package com.galvemex.mobilecore.bluetooth.pairing.repository

import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import kotlinx.serialization.Serializable

/**
 * A paired device as it is stored.
 */
@Serializable
public data class StorableDevice(
    val bluetoothAddress: String,
    val bluetoothName: String?,
    val deviceDescriptor: DeviceDescriptor,
) {
    public companion object {
        /**
         * Reads bluetoothName and deviceDescriptor through value at the moment of the call, so the
         * result keeps those values, and a null name stays null.
         */
        public fun from(device: Device): StorableDevice =
            StorableDevice(device.bluetoothAddress, device.bluetoothName.value, device.deviceDescriptor.value)
    }
}
