/*
 * Keys a cache entry by device object id plus index, serialized as a string.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.generated.DeviceObjectId
import kotlinx.serialization.Serializable

@Serializable(with = ArrayObjectKeyStringSerializer::class)
internal data class ArrayObjectKey(
    val deviceObjectId: DeviceObjectId,
    val index: Int,
)
