package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.UInt24
import kotlinx.serialization.Serializable

/**
 * Auto generated semantic type over one UInt24 wire value.
 */
@Serializable
data class AdjustmentCount(val rawValue: UInt24) {
    constructor(value: Int) : this(UInt24(value))

    val value: Int
        get() = rawValue.get()
}
