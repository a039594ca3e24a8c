package com.galvemex.remotesupport.common.dto

/**
 * A device paired with the phone, as remote support sees it.
 *
 * @param productId Type and version of the device, separated by ";".
 * @param macAddress The Bluetooth address, by which the device is found again to connect.
 */
data class PairedDevice(
    val serialNumber: String,
    val binauralGroupId: Long,
    val marketName: String,
    val productId: String,
    val macAddress: String,
    val side: DeviceFittingSide,
    val privateLabel: Int,
) {
    /** The name the device shows over Bluetooth: its market name. */
    val bluetoothName: String get() = marketName

    /** What connect() takes to find the device again: its Bluetooth address. */
    val serializedPairedDeviceHandle: String get() = macAddress
}
