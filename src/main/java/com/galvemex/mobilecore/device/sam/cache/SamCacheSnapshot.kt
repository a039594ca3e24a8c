package com.galvemex.mobilecore.device.sam.cache

import kotlinx.serialization.Serializable

/**
 * The persisted part of the SAM cache of one device: its state and the valid singular and array
 * values. Notified values are not part of it.
 */
@Serializable
internal data class SamCacheSnapshot(
    val serialNumber: String,
    val samCacheState: SamCacheState,
    val singularObjectCache: SingularObjectCache,
    val arrayObjectCache: ArrayObjectCache,
)
