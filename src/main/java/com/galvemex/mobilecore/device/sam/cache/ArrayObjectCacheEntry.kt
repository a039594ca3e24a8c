/*
 * Pairs raw unsigned byte data with its cache validity, kotlinx-serializable.
 */
package com.galvemex.mobilecore.device.sam.cache

import kotlinx.serialization.Serializable

@Serializable
internal data class ArrayObjectCacheEntry(
    val value: UByteArray,
    val validity: Validity,
)
