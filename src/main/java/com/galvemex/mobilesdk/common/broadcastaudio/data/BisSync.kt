/*
 * Wraps a hex BIS_Sync bitfield, where all 32 bits set means no preference and otherwise each set
 * bit n-1 selects BIS index n.
 */
package com.galvemex.mobilesdk.common.broadcastaudio.data

public data class BisSync(private val encoded: String) {
    val raw: Long

    init {
        // Parsing runs before the length check, so non-hex text fails here with
        // NumberFormatException.
        raw = encoded.toULong(16).toLong()
        val upper = encoded.uppercase()
        if (upper != "FFFFFFFF" && encoded.length > MAX_LENGTH) {
            throw IllegalArgumentException("BIS_Sync must be 8-digit hex or 'FFFFFFFF'")
        }
    }

    val isNoPreference: Boolean
        get() = raw.toUInt() == UInt.MAX_VALUE

    val bisIndices: List<Int>
        get() = if (isNoPreference) {
            emptyList()
        } else {
            (1..31).filter { (raw and (1L shl (it - 1))) != 0L }
        }

    override fun toString(): String = encoded

    companion object {
        private const val MAX_LENGTH = 8
    }
}
