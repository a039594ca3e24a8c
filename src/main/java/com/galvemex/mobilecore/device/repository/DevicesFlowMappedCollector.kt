/*
 * Wraps a collector so each device set first goes through the repository's cache update.
 */
package com.galvemex.mobilecore.device.repository

import com.galvemex.mobilecore.device.Device
import kotlinx.coroutines.flow.FlowCollector

internal class DevicesFlowMappedCollector(
    private val collector: FlowCollector<Set<Device>>,
    private val repository: DeviceRepositoryImpl
) : FlowCollector<Set<Device>> {
    override suspend fun emit(value: Set<Device>) {
        // Downstream gets the update's result, not the raw set.
        collector.emit(repository.updateCachedDevices(value))
    }
}
