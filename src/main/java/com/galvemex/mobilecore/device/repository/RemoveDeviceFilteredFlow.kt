/*
 * Delegates to a filtered flow that drops any device set still holding a device with the stored
 * device's Bluetooth address.
 */
package com.galvemex.mobilecore.device.repository

import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.Device
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot

/**
 * Sets are compared by address only.
 */
internal class RemoveDeviceFilteredFlow(
    private val flow: Flow<Set<Device>>,
    private val storableDevice: StorableDevice
) : Flow<Set<Device>> by flow.filterNot(predicate = { inputValue ->
    inputValue.any { it.bluetoothAddress == storableDevice.bluetoothAddress }
})
