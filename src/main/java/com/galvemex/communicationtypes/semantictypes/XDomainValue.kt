package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.SInt16
import kotlin.math.roundToInt
import kotlinx.serialization.Serializable

/**
 * Auto generated semantic type over one SInt16 wire value.
 */
@Serializable
data class XDomainValue(val rawValue: SInt16) {
    constructor(value: Double) : this(SInt16((value * 256).roundToInt().coerceIn(-32768, 32767).toShort()))

    val value: Double
        get() = rawValue.get() / 256.0
}
