/*
 * Assisted factory: Dagger supplies the other dependencies, and the caller gives the serial
 * number.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface SamCacheLoggerFactory {
    fun create(serialNumber: SerialNumber): SamCacheLogger
}
