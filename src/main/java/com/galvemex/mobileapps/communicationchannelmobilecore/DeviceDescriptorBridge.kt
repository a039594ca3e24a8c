package com.galvemex.mobileapps.communicationchannelmobilecore

/**
 * A hearing device as the native core sees it. The subclasses give the values as properties.
 */
abstract class DeviceDescriptorBridge {
    abstract val logger: BridgeLogger
    abstract val serialNumber: String
    abstract val brand: DeviceBrandBridge
    abstract val deviceLabel: String
    abstract val privateLabel: DevicePrivateLabelBridge
    abstract val productId: String
    abstract val fittingSide: DeviceFittingSideBridge
    abstract val bluetoothDeviceName: String
    abstract val fittingType: DeviceFittingTypeBridge
    abstract val binauralGroupId: Int?
}
