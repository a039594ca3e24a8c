/*
 * Result of a successful file write: file id, address, optional offset, length, CRC32.
 */
package com.galvemex.mobilecore.device.file

data class FileWriteSuccess(
    val fileId: UInt,
    val address: UInt,
    val offset: UInt? = null,
    val length: UInt,
    val crc32: UInt,
)
