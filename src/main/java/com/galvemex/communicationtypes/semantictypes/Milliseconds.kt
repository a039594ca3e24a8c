package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable

/**
 * Auto generated semantic type over one UInt16 wire value.
 */
@Serializable
data class Milliseconds(val rawValue: UInt16) {
    constructor(value: Int) : this(UInt16(value))

    val value: Int
        get() = rawValue.get()
}
