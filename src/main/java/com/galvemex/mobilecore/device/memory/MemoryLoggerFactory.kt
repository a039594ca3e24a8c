/*
 * Dagger assisted factory producing a MemoryLogger whose tag comes from the given serial number.
 */
package com.galvemex.mobilecore.device.memory

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface MemoryLoggerFactory {
    fun create(serialNumber: SerialNumber): MemoryLogger
}
