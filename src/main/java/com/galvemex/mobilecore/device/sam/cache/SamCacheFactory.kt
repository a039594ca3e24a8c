/*
 * Dagger generates this assisted factory; callers supply a serial number, a nullable snapshot and
 * a coroutine scope per created cache.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
internal interface SamCacheFactory {
    fun create(
        serialNumber: SerialNumber,
        samCacheSnapshot: SamCacheSnapshot?,
        scope: CoroutineScope,
    ): SamCache
}
