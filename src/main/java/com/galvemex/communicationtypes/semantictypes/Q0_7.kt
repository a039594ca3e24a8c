package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.SInt8
import kotlin.math.roundToInt
import kotlinx.serialization.Serializable

/**
 * Auto generated semantic type over one SInt8 wire value.
 */
@Serializable
data class Q0_7(val rawValue: SInt8) {
    constructor(value: Double) : this(SInt8((value * 128).roundToInt().coerceIn(-128, 127).toByte()))

    val value: Double
        get() = rawValue.get() / 128.0
}
