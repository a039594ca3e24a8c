/*
 * Defines the errors that file access reports and the byte layout of a file allocation table
 * entry. All errors derive from the sealed FileAccessError, so a when over it can be exhaustive.
 * Wrapper errors keep the underlying throwable as cause, and the allocation errors form their own
 * sealed group. FatEntry turns an address and a length into eight bytes ending in a CRC8.
 */
package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.utils.crc8

public sealed class FileAccessError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

public class BadRequestFileAccessError(cause: Throwable) : FileAccessError("Bad file request: ${cause.message}", cause)

public class ReadFileAccessError(cause: Throwable) : FileAccessError("File read failed: ${cause.message}", cause)

public class WriteFileAccessError(cause: Throwable) : FileAccessError("File write failed: ${cause.message}", cause)

public class FileAccessDataReadError(cause: Throwable) : FileAccessError("File data could not be read", cause)

public class FileAccessDataWriteError(cause: Throwable) : FileAccessError("File data could not be written", cause)

/**
 * Both CRCs appear in the message as decimal numbers, since UInt string templates print them that
 * way.
 */
public class FileAccessDataCrcMismatchError(val calculatedCrc: UInt, val expectedCrc: UInt) :
    FileAccessError("File CRC $calculatedCrc does not match the stored $expectedCrc")

public class FileAccessOutOfRangeError(val offset: UInt, val length: UInt, val fileLength: UInt) :
    FileAccessError("$length bytes from $offset lie outside the file of $fileLength bytes")

public class FileAccessChangeFileSizeNotAllowedError : FileAccessError("A partial write cannot change the file size")

public class FileAccessPartitionOverlapError : FileAccessError("The file reaches into the next partition")

public class FileAccessFatReadError(cause: Throwable) : FileAccessError("The file allocation table could not be read", cause)

public class FileAccessFatWriteError(cause: Throwable) : FileAccessError("The file allocation table could not be written", cause)

public class FileAccessFatCrc8Error : FileAccessError("A file allocation table entry has a wrong CRC")

/**
 * The file allocation table does not give the file a place.
 */
public sealed class FileAccessAllocationError(message: String) : FileAccessError(message) {
    public class FileAccessFileIdOutOfRangeError : FileAccessAllocationError("The file id lies outside the file allocation table")

    public class FileAccessFileDoesNotExistError(val fileId: UInt) : FileAccessAllocationError("File $fileId does not exist")

    public class FileAccessCortiPartitionInfoDataError : FileAccessAllocationError("The info database names no file allocation table partition")
}

/**
 * An entry of the file allocation table: address and length of a file, little endian, and a CRC8
 * of both.
 */
public data class FatEntry(val address: UInt, val length: UInt) {
    fun toUByteArray(): UByteArray {
        // Seven bytes, the size up to the CRC field; the CRC is appended afterwards.
        val data = UByteArray(CRC_FIELD_RANGE.first)
        // Little endian: byte i takes the address shifted right by 8 bits per position, so
        // 0x00012345 gives 45 23 01 00.
        for (i in FILE_ADDRESS_FIELD_RANGE) data[i] = (address shr (8 * (i - FILE_ADDRESS_FIELD_RANGE.first))).toUByte()
        // Only the low 24 bits of length are stored; a length of 0x000100 gives 00 01 00.
        for (i in FILE_LENGTH_FIELD_RANGE) data[i] = (length shr (8 * (i - FILE_LENGTH_FIELD_RANGE.first))).toUByte()
        // The CRC8 covers all seven address and length bytes, giving an eight-byte entry.
        return data + data.crc8()
    }

    public companion object {
        val FILE_ADDRESS_FIELD_RANGE: IntRange = 0..3
        val FILE_LENGTH_FIELD_RANGE: IntRange = 4..6
        val CRC_FIELD_RANGE: IntRange = 7..7
    }
}
