package com.galvemex.mobilecore.discovery

import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor

/**
 * Represents a device discovered during the discovery process.
 */
interface DiscoveredDevice {

    /**
     * Name displayed by the underlying bluetooth protocol.
     */
    val bluetoothName: String?

    /**
     * Address provided by the underlying communication protocol.
     */
    val bluetoothAddress: String

    /**
     * Received signal as measured by the underlying bluetooth protocol.
     */
    val rssi: Int

    /**
     * Whether the bluetooth bond to this device exists.
     */
    val isBonded: Boolean

    /**
     * Whether the button of the device is pressed.
     */
    val isButtonPressed: Boolean

    /**
     * Specifies if discovered hearing devices are placed on the side where the phone
     * is hold or on the other side.
     */
    val isPhoneEarSide: Boolean?

    /**
     * Retrieves the descriptor of the discovered device if it is already known.
     *
     * Note: Since the descriptor is nullable it might also occur that this property is
     * null, but errorInDiscovery contains something.
     */
    val deviceDescriptor: DeviceDescriptor?

    /**
     * Retrieves an error object in case the device discovered is known but some error occurred
     * while reading it's data.
     *
     * Note: Since the errorInDiscovery is nullable it might also occur that this property is
     * null and correct descriptor available.
     */
    val errorInDiscovery: DiscoveredDeviceError?

    /**
     * Pairs the device.
     */
    suspend fun pair(): Result<Device>
}
