/*
 * Forwards from each device set the first device whose Bluetooth address matches the stored
 * device's, if any.
 */
package com.galvemex.mobilecore.device.repository

import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.Device
import kotlinx.coroutines.flow.FlowCollector

internal class SaveDeviceMappedNotNullCollector(
    private val collector: FlowCollector<Device>,
    private val storableDevice: StorableDevice
) : FlowCollector<Set<Device>> {
    override suspend fun emit(value: Set<Device>) {
        val device = value.firstOrNull { it.bluetoothAddress == storableDevice.bluetoothAddress }
        // Sets without a match emit nothing downstream.
        if (device != null) {
            collector.emit(device)
        }
    }
}
