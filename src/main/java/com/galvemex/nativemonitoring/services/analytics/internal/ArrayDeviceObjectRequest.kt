package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId

/**
 * A read of count consecutive items of an array device object, from array index startIndex on.
 */
internal data class ArrayDeviceObjectRequest(
    val objectId: DeviceObjectId,
    val startIndex: Int,
    val count: Int,
)
