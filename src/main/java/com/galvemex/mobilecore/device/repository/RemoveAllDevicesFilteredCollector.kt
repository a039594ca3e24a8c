package com.galvemex.mobilecore.device.repository

import com.galvemex.mobilecore.device.Device
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveAllDevicesFilteredCollector(
    private val collector: FlowCollector<Set<Device>>
) : FlowCollector<Set<Device>> {
    // Only forwards the set once no devices are left.
    override suspend fun emit(value: Set<Device>) {
        // Non-empty sets are dropped silently, so a collector may never receive anything.
        if (value.isEmpty()) {
            collector.emit(value)
        }
    }
}
