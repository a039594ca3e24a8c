package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable

/**
 * Auto generated semantic type over one UInt32 wire value.
 */
@Serializable
data class UnixTime(val rawValue: UInt32) {
    constructor(value: Long) : this(UInt32(value))

    val value: Long
        get() = rawValue.get()
}
