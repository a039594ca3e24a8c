/*
 * Converts numbers to and from byte arrays in a chosen byte order, and booleans to and from 0 or
 * 1. toBytes takes each byte from the low end of the value, shifting by 8 through the Number.shr
 * helper, while Array.toNumber rebuilds a Long starting from the most significant byte.
 */
package com.galvemex.communicationtypes.controller.internal

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.ByteOrder.BIG_ENDIAN
import com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN
import kotlin.ranges.IntProgression

/**
 * Little endian puts the least significant byte at index 0, so 0x1234 with size 2 gives [0x34,
 * 0x12] and big endian gives [0x12, 0x34]; sizes above 8 throw.
 */
internal fun Number.toBytes(size: Int, order: ByteOrder = LITTLE_ENDIAN): Array<Byte> {
    val progression: IntProgression
    when (order) {
        LITTLE_ENDIAN -> progression = 0..(size - 1)
        BIG_ENDIAN -> progression = (size - 1) downTo 0
    }
    return if (size <= 8) {
        val returnValue = ByteArray(size)

        var quotient = this
        for (position in progression) {
            returnValue[position] = quotient.toByte()
            quotient = quotient.shr(8)
        }
        returnValue.toTypedArray()
    } else {
        throw IllegalArgumentException("Unable to convert to Bytes, reason: size exceed max allowed size of 8")
    }
}

/**
 * Adds each byte as an unsigned value and shifts left by 8 after every byte but the last; unsigned
 * input is limited to 4 bytes and signed input to 8, and an empty array yields 0.
 */
internal fun Array<Byte>.toNumber(order: ByteOrder = LITTLE_ENDIAN, isSigned: Boolean = false): Long {
    val size = this.size
    val maxAllowedSize = if (isSigned) 8 else 4

    return if (size <= maxAllowedSize) {
        val progression: IntProgression = when (order) {
            LITTLE_ENDIAN -> (size - 1) downTo 0
            BIG_ENDIAN -> 0..(size - 1)
        }

        var returnValue = 0L

        for (position in progression) {
            // A set sign bit in the most significant byte starts the value as a negative number
            if (position == progression.first && isSigned) {
                val byte = this[position].toInt().and(0xFF).takeHighestOneBit().toByte()
                if (byte == (-128).toByte()) {
                    // Seeding -256 sign-extends the result: signed big endian [0xFF, 0xFE] gives
                    // -256 + 255 = -1, shifted to -256, plus 254 = -2.
                    returnValue = -256L
                }
            }

            returnValue += this[position].toInt().and(0xFF).toLong()

            if (position != progression.last) {
                returnValue = returnValue shl 8
            }
        }

        returnValue
    } else {
        throw IllegalArgumentException("Unable to convert to Number, reason: Array of Bytes exceeds max allowed size of $maxAllowedSize bytes")
    }
}

internal fun Boolean.toNumber(): Number {
    return when (this) {
        true -> 1
        false -> 0
    }
}

internal fun Number.toBoolean(): Boolean {
    return when(this.toInt()) {
        1 -> true
        0 -> false
        else -> throw IllegalArgumentException("Unable to create Boolean from value $this")
    }
}

/**
 * Byte and Short are widened to Int, shifted arithmetically and narrowed back, so negative values
 * keep their sign.
 */
internal fun Number.shr(bitCount: Int): Number {
    return when (this) {
        is Byte -> this.toInt().shr(bitCount).toByte()
        is Short -> this.toInt().shr(bitCount).toShort()
        is Int -> this.shr(bitCount)
        is Long -> this.shr(bitCount)
        else -> throw IllegalArgumentException("Unable to shr, reason: Unsupported type ${this::class.simpleName}")
    }
}
