package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor

/**
 * Describes a device to the remote control.
 *
 * @param contraSerialNr Serial number of the other device of the binaural pair, null if none.
 */
data class DeviceDescriptor(
    val mainBrand: DeviceMainBrand,
    val productId: String,
    val baseProductId: String,
    val privateLabel: DevicePrivateLabel,
    val serialNr: String,
    val contraSerialNr: String?,
    val binauralGroupId: Int?,
    val samMajorVersion: Int,
    val samMinorVersion: Int,
    val side: Side,
    val crosSide: CrosSide,
)
