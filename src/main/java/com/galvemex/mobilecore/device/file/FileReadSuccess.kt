/*
 * Result of a successful file read: the bytes read, with file id, address, length and optional
 * offset and CRC32. A data class compares array properties by reference, so equals and hashCode
 * are overridden here. They compare and hash content element by element, which makes two results
 * with equal bytes in different arrays equal.
 */
package com.galvemex.mobilecore.device.file


data class FileReadSuccess(
    val fileId: UInt,
    val content: UByteArray,
    val address: UInt,
    val offset: UInt? = null,
    val length: UInt,
    val crc32: UInt?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileReadSuccess) return false

        if (fileId != other.fileId) return false
        if (!content.contentEquals(other.content)) return false
        if (address != other.address) return false
        if (offset != other.offset) return false
        if (length != other.length) return false
        if (crc32 != other.crc32) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fileId.hashCode()
        result = 31 * result + content.contentHashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + (offset?.hashCode() ?: 0)
        result = 31 * result + length.hashCode()
        result = 31 * result + (crc32?.hashCode() ?: 0)
        return result
    }
}
