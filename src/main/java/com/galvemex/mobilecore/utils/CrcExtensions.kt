/*
 * Computes CRC-8 and table-driven CRC-32 checksums over unsigned byte arrays; crc32 feeds each
 * byte through updateCrc32, which reads a 256-entry table built lazily on first use.
 */
package com.galvemex.mobilecore.utils

// CRC-8 with polynomial 0x31, initial value 0, no reflection
internal fun UByteArray.crc8(): UByte {
    val polynomial = CRC8_POLYNOMIAL
    // Held in an Int whose bits above 7 are never masked; they never reach bit 7 or the carry, and
    // toUByte drops them, so [0x01] ends as 0x131 and returns 0x31.
    var crc = 0

    forEach { byte ->
        crc = crc xor byte.toInt()

        repeat(8) {
            val carry = crc and 0x80 != 0
            crc = crc shl 1
            if (carry) crc = crc xor polynomial
        }
    }

    return crc.toUByte()
}

internal fun UByteArray.crc32(seed: UInt = UInt.MAX_VALUE, isFinalXor: Boolean = true): UInt {
    var crc: UInt = seed
    // Ensure the total input data is a multiple of 4,
    // filling in unused positions with 0x0 to maintain correctness.
    for (index in 0 until ((this.size + 3) and 3.inv()) step 4) {
        // Bytes of each 4-byte group go in from highest index to lowest; size 5 rounds up to 8, so
        // the second group feeds three zero pads before byte 4.
        for (i in 3 downTo 0) {
            val nextData = if (index + i < this.size) this[index + i].toUInt() else 0u
            crc = crc.updateCrc32(nextData)
        }
    }

    return if (isFinalXor) crc.inv() else crc
}

private const val CRC8_POLYNOMIAL = 0x31
private const val CRC32_POLYNOMIAL = 0x4c11db7
private val lookupTable by lazy {
    (0u until 256u).map { index ->
        var crc = (index shl 24)
        repeat(8) {
            crc =
                if ((crc and (1u shl 31)) == 0u)
                    (crc shl 1) xor CRC32_POLYNOMIAL.toUInt()
                else
                    crc shl 1
        }
        crc
    }.reversed()
}

private fun UInt.updateCrc32(input: UInt): UInt {
    val lookupIndexToXOR = (input xor (this shr 24)).toInt() and 0xff
    return ((this shl 8) xor lookupTable[lookupIndexToXOR])
}
