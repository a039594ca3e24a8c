package com.galvemex.firmwareupdate.model.devicememory

/**
 * MemoryBlob : Structure containing the data of a memory block at a specified address.
 */
data class MemoryBlob(
    /**
     * Address in bytes
     */
    val address: UInt,
    /**
     * Memory block data
     */
    val data: UByteArray,
) {
    // Compares the data by content instead of by array identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Also returns false for null, because other?.javaClass is then null.
        if (javaClass != other?.javaClass) return false
        other as MemoryBlob
        return address == other.address && data.contentEquals(other.data)
    }

    /**
     * Kept consistent with equals: equal address and byte content give equal hashes.
     */
    override fun hashCode(): Int {
        return address.hashCode() * 31 + data.contentHashCode()
    }
}
