package com.galvemex.communicationtypes.deviceobject

import com.galvemex.communicationtypes.generated.DeviceObjectId

/**
 * The id whose numeric wire value is value; an unknown value throws IllegalArgumentException.
 */
fun DeviceObjectId.Companion.createFrom(value: Int): DeviceObjectId =
    DeviceObjectId.entries.firstOrNull { it.value == value }
        ?: throw IllegalArgumentException("Failed to get DeviceObjectId, reason: unknown value: $value")
