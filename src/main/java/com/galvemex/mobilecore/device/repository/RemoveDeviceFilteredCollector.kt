package com.galvemex.mobilecore.device.repository

import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.Device
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveDeviceFilteredCollector(
    private val collector: FlowCollector<Set<Device>>,
    private val storableDevice: StorableDevice
) : FlowCollector<Set<Device>> {
    // Only forwards the set once it no longer holds the device's address.
    override suspend fun emit(value: Set<Device>) {
        // Matching is by bluetoothAddress alone; an empty set always passes, and sets still
        // holding the address are dropped.
        if (!value.any { it.bluetoothAddress == storableDevice.bluetoothAddress }) {
            collector.emit(value)
        }
    }
}
