package com.galvemex.mobilecore.bluetooth.pairing.repository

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
)
