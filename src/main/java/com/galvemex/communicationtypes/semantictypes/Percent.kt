package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable

/**
 * Auto generated semantic type over one UInt8 wire value.
 */
@Serializable
data class Percent(val rawValue: UInt8) {
    constructor(value: Int) : this(UInt8(value.toShort()))

    val value: Int
        get() = rawValue.get().toInt()
}
