/*
 * Declares the device fields the update reads, and splits productId into a device type and a
 * version.
 */
package com.galvemex.firmwareupdate.firmwaredevice

import com.galvemex.firmwareupdate.model.DeviceCrosIdentification
import com.galvemex.firmwareupdate.model.DeviceUpdateState

/**
 * What the firmware update reads from a device's descriptor. productId is "type;version".
 */
interface Descriptor {
    val productId: String
    val baseProductId: String?
    val serialNumber: String
    val privateLabel: PrivateLabel
    val distributor: String
    val mainBrandName: String?
    val crosIdentification: DeviceCrosIdentification
    val updateState: DeviceUpdateState
}

/**
 * Second ';' part: "HX;1.2;x" gives "1.2", and "HX" gives null.
 */
internal val Descriptor.version: String?
    get() = productId.split(";").takeIf { it.size >= 2 }?.get(1)

/**
 * First ';' part, or the whole string when it has no ';'.
 */
internal val Descriptor.deviceType: String?
    get() = productId.split(";").takeIf { it.isNotEmpty() }?.first()
