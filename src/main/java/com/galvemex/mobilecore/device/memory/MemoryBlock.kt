/*
 * Holds a start address and its bytes as a value type with content-based equality, matching
 * hashing and a compact debug string.
 */
package com.galvemex.mobilecore.device.memory

import com.galvemex.mobilecore.utils.toHexStr

public data class MemoryBlock internal constructor(val address: UInt, val data: UByteArray) {
    override fun toString(): String {
        // Shows the address in hex and only the byte count, never the bytes themselves.
        return "MemoryBlock(address=0x${address.toHexStr()} dataSize=${data.size})"
    }

    // UByteArray.equals() compares references, so the contents are compared instead
    @OptIn(ExperimentalUnsignedTypes::class)
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemoryBlock) return false
        if (this.address != other.address) return false
        return this.data.contentEquals(other.data)
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    public override fun hashCode(): Int {
        var res = address.hashCode()
        // Mixes the address and content hashes with multiplier 31, so blocks that are equal by
        // equals also share a hash code.
        res = res * 31 + data.contentHashCode()
        return res
    }
}
