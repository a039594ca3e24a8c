/*
 * Converts between 4-byte unsigned arrays and UInt in either byte order, pads arrays with zeros,
 * and copies between boxed and primitive byte arrays.
 */
package com.galvemex.mobilecore.utils

/**
 * Example: [0x12, 0x34, 0x56, 0x78] gives 0x12345678; any size other than 4 gives null.
 */
internal fun UByteArray.toBigEndianUInt(): UInt? {
    if (size != 4) return null

    return (this[0].toUInt() shl 24) or
            (this[1].toUInt() shl 16) or
            (this[2].toUInt() shl 8) or
            (this[3].toUInt())
}

internal fun UByteArray.toLittleEndianUInt(): UInt? {
    if (size != 4) return null

    return unsafeToLittleEndianUInt()
}

/**
 * Has no length check: fewer than 4 bytes throws, and bytes past index 3 are ignored; [0x12, 0x34,
 * 0x56, 0x78] gives 0x78563412.
 */
internal fun UByteArray.unsafeToLittleEndianUInt():UInt {
    return (this[3].toUInt() shl 24) or
            (this[2].toUInt() shl 16) or
            (this[1].toUInt() shl 8) or
            (this[0].toUInt())
}

/**
 * Only appends zeros and never truncates: size 2 with length 5 adds three zeros, while a length at
 * or below size returns this same array.
 */
internal fun UByteArray.fillToLength(length: Int): UByteArray {
    return when (val missingLength = length - size) {
        in 1..Int.MAX_VALUE -> this + UByteArray(missingLength)
        else -> this
    }
}

internal fun Array<Byte>.toUByteArray(): UByteArray {
    return this.toByteArray().copyOf().asUByteArray()
}

internal fun UByteArray.toArrayOfBytes(): Array<Byte> {
    return this.asByteArray().copyOf().toTypedArray()
}

/**
 * Inverse of toLittleEndianUInt: 0x12345678 becomes [0x78, 0x56, 0x34, 0x12].
 */
internal fun UInt.toLittleEndianByteArray(): UByteArray {
    return ubyteArrayOf(
        (this and 0xFFu).toUByte(),
        ((this shr 8) and 0xFFu).toUByte(),
        ((this shr 16) and 0xFFu).toUByte(),
        ((this shr 24) and 0xFFu).toUByte()
    )
}

internal fun UInt.toBigEndianByteArray(): UByteArray {
    return ubyteArrayOf(
        ((this shr 24) and 0xFFu).toUByte(),
        ((this shr 16) and 0xFFu).toUByte(),
        ((this shr 8) and 0xFFu).toUByte(),
        (this and 0xFFu).toUByte(),
    )
}
