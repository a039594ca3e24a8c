package com.galvemex.mobilecore.device.repository

import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.Device

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect subscribes to source anew and passes its values through a fresh
 * SaveDeviceMappedNotNullCollector bound to storableDevice, so collectors share no state.
 */
class MappedDeviceFlow(
    private val source: Flow<Set<Device>>,
    private val storableDevice: StorableDevice,
) : Flow<Device> {
    override suspend fun collect(collector: FlowCollector<Device>) {
        source.collect(
            SaveDeviceMappedNotNullCollector(
                collector = collector,
                storableDevice = storableDevice,
            ),
        )
    }
}
