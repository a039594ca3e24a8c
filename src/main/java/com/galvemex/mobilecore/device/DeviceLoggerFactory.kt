/*
 * Dagger-generated factory for DeviceLogger: the caller supplies the serial number and the in-use
 * flow, and Dagger injects the Logger.
 */
package com.galvemex.mobilecore.device

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
interface DeviceLoggerFactory {
    fun create(
        serialNumber: SerialNumber,
        apisInUse: StateFlow<Set<ApiAccess>>
    ): DeviceLogger
}
