package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.SInt16
import kotlinx.serialization.Serializable

/**
 * Auto generated semantic type over one SInt16 wire value.
 */
@Serializable
data class StepCorrection(val rawValue: SInt16) {
    constructor(value: Int) : this(SInt16(value.toShort()))

    val value: Int
        get() = rawValue.get().toInt()
}
