package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable

/**
 * Auto generated semantic type over one UInt8 wire value.
 */
@Serializable
data class ForeignKey(val rawValue: UInt8) {
    constructor(value: Int) : this(UInt8(value.toShort()))

    val value: Int
        get() = rawValue.get().toInt()

    /** True for the key that refers to no table row. */
    fun isUndefined(): Boolean = this == undefined

    companion object {
        /** The key that refers to no table row. */
        val undefined = ForeignKey(0xFF)
    }
}
