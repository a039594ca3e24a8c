/*
 * Dagger-generated factory for DeviceLogger: the caller supplies the serial number,
 * and Dagger injects the Logger.
 */
package com.galvemex.mobilecore.device

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import dagger.assisted.AssistedFactory

@AssistedFactory
interface DeviceLoggerFactory {
    fun create(
        serialNumber: SerialNumber,
    ): DeviceLogger
}
