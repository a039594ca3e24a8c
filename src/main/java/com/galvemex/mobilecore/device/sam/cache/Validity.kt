package com.galvemex.mobilecore.device.sam.cache

import kotlinx.serialization.Serializable

/**
 * Whether a cached value may be returned without asking the device.
 */
@Serializable
internal enum class Validity {
    VALID,
    INVALID;

    fun isValid(): Boolean = this == VALID
}

/**
 * A cache whose content can be copied for persisting.
 */
internal interface SamCacheSnapshotable<T> {
    suspend fun snapshot(): T
}
