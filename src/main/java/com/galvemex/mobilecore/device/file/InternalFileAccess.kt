/*
 * Reads and writes files kept in the device's NVM, finding each file through its entry in the file
 * allocation table and storing a CRC32 after the content, which is padded up to a four-byte
 * boundary. Each public operation first checks the connection state, then looks up the FAT entry,
 * then calls the memory access layer. Errors thrown inside these steps come back as a failed
 * Result through runCatching. A full read checks the stored CRC, but a partial read does not. A
 * write always computes the CRC over the whole file content.
 */
package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.sanityCheck
import com.galvemex.mobilecore.device.memory.InternalMemoryAccess
import com.galvemex.mobilecore.device.memory.MemoryBlock
import com.galvemex.mobilecore.device.memory.MemoryReadRequest
import com.galvemex.mobilecore.device.memory.MemoryType
import com.galvemex.mobilecore.utils.crc32
import com.galvemex.mobilecore.utils.roundUpNextDivisibleByFour
import com.galvemex.mobilecore.utils.toLittleEndianByteArray
import com.galvemex.mobilecore.utils.toLittleEndianUInt

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.StateFlow

internal class InternalFileAccess @AssistedInject constructor(
    @Assisted private val memoryAccess: InternalMemoryAccess,
    @Assisted private val connectionState: StateFlow<Connection.ConnectionState>,
    @Assisted private val fileAllocationTable: FileAllocationTable,
    @Assisted private val logger: FileLogger
) {

    /**
     * Reads the content, the padding and the CRC in one request. For example, a FAT length of 10
     * rounds up to 12, plus 4 gives 16 bytes. The first 10 bytes are the content, the last 4 are
     * the CRC, and a mismatch fails the read.
     */
    suspend fun read(fileId: UInt): Result<FileReadSuccess> = runCatching {
        connectionState.sanityCheck().getOrThrow()
        val fatEntry = fileAllocationTable.getFatEntry(fileId).getOrThrow()
        val fileLengthWithCrc = calculateFileLengthWithCrc(fatEntry)
        val memoryBlock: MemoryBlock = readFileFromNvm(fatEntry.address, fileLengthWithCrc).getOrThrow()
        val (fileContent, crcReceived) = extractCrc(memoryBlock.data, fatEntry.length)
        sanityCrcCheck(fileContent, crcReceived).getOrThrow()
        FileReadSuccess(fileId, fileContent, fatEntry.address,
            offset = null,
            length = fatEntry.length,
            crc32 = crcReceived)
    }

    suspend fun readPartial(fileId: UInt, start: UInt, length: UInt): Result<FileReadSuccess> = runCatching {
        connectionState.sanityCheck().getOrThrow()
        val fatEntry = fileAllocationTable.getFatEntry(fileId).getOrThrow()
        // A range that covers exactly the whole file is passed to read, so the CRC still gets
        // checked. Because runCatching is inline, this return hands read's Result straight back to
        // the caller.
        if (isReadingWholeFile(fatEntry, start, length)) {
            logger.logReadPartialButFullFile()
            return read(fileId)
        }
        sanityOutsideFileCheck(start, length, fatEntry.length).getOrThrow()
        // Only the requested range is read, so no CRC comes back and none is checked.
        val memoryBlock = readFileFromNvm(fatEntry.address, length, start).getOrThrow()
        FileReadSuccess(fileId, memoryBlock.data, fatEntry.address,
            offset = start,
            length = length,
            crc32 = null)
    }

    suspend fun write(fileId: UInt, data: UByteArray): Result<FileWriteSuccess> = runCatching {
        connectionState.sanityCheck().getOrThrow()
        val fatEntry = fileAllocationTable.getFatEntry(fileId).getOrThrow()
        val fileLength = data.size.toUInt()
        // A change of size first runs the partition overlap check and updates the FAT entry. The
        // write then uses the address from the entry fetched before the update.
        if (fileLength != fatEntry.length) {
            updateFatEntryWithNewLength(fileId, fatEntry, fileLength).getOrThrow()
        }
        writeFileToNvm(data, fatEntry.address).getOrThrow()
        FileWriteSuccess(fileId, fatEntry.address,
            offset = null,
            length = fileLength,
            crc32 = calculateCrc(data))
    }

    suspend fun writePartial(fileId: UInt, fullFileData: UByteArray, start: UInt, length: UInt): Result<FileWriteSuccess> = runCatching {
        connectionState.sanityCheck().getOrThrow()
        val fatEntry = fileAllocationTable.getFatEntry(fileId).getOrThrow()
        // A partial write needs the whole file at its current size, because the CRC is computed
        // over all of the content, not just the changed range.
        sanityLengthChangeCheck(fullFileData.size.toUInt(), fatEntry.length).getOrThrow()
        sanityOutsideFileCheck(start, length, fatEntry.length).getOrThrow()
        writeFileToNvm(fullFileData, fatEntry.address, start, length).getOrThrow()
        FileWriteSuccess(fileId, fatEntry.address,
            offset = start,
            length = length,
            crc32 = calculateCrc(fullFileData))
    }

    suspend fun resetState() {
        fileAllocationTable.clearCache()
    }

    private suspend fun readFileFromNvm(fileAddress: UInt, length: UInt, offset: UInt = 0u): Result<MemoryBlock> {
        val request = MemoryReadRequest(fileAddress + offset, length)
        return memoryAccess.read(MemoryType.NVM, request)
    }

    /**
     * Example with a 10-byte file: fill is 2. A full write sends one 16-byte block at the file
     * address. Offset 2 with length 3 sends bytes 2 to 4 at address+2, and the CRC as its own
     * block at address+12.
     */
    private suspend fun writeFileToNvm(fullFileBytes: UByteArray, fileAddress: UInt, offset: UInt = 0u, length: UInt = fullFileBytes.size.toUInt()): Result<Unit> {
        val crcByteArray = calculateCrc(fullFileBytes).toLittleEndianByteArray()
        val fileLength = fullFileBytes.size.toUInt()
        val roundUpLength = fileLength.roundUpNextDivisibleByFour()
        val fill = roundUpLength - fileLength
        val fillByteArray = UByteArray(fill.toInt())
        // A length equal to the file size can only pass the range check with offset 0, so the
        // whole array is written.
        val bytesToWrite = if (fileLength == length) {
            fullFileBytes
        } else {
            fullFileBytes.sliceArray(offset.toInt() until (offset + length).toInt())
        }
        // The CRC follows the file content, padded to a four-byte boundary
        val memoryBlocks = if (shouldCrcBeAppended(fileLength, offset, length)) {
            // A write that reaches the end of the file puts the zero padding and the CRC directly
            // after the data, as one block.
            listOf(MemoryBlock(fileAddress + offset, bytesToWrite + fillByteArray + crcByteArray))
        } else {
            // Otherwise the padding is not rewritten, and the CRC goes alone to the padded end of
            // the file.
            listOf(
                MemoryBlock(fileAddress + offset, bytesToWrite),
                MemoryBlock(fileAddress + fileLength + fill, crcByteArray)
            )
        }
        return memoryAccess.write(MemoryType.NVM, memoryBlocks)
    }

    private suspend fun updateFatEntryWithNewLength(fileId: UInt, fatEntry: FatEntry, newFileLength: UInt): Result<FatEntry> {
        fileAllocationTable.sanityFileOverlapPartitionCheck(fatEntry.address, newFileLength).getOrThrow()
        return fileAllocationTable.updateFatEntry(fileId, newFileLength)
    }

    /**
     * These checks throw on failure and return success otherwise, so getOrThrow at the call site
     * only ever gets a success.
     */
    @Throws(FileAccessDataCrcMismatchError::class)
    private fun sanityCrcCheck(fileContent: UByteArray, expectedCrc: UInt): Result<Unit> {
        val calculatedCrc32 = calculateCrc(fileContent)
        if (calculatedCrc32 != expectedCrc) {
            throw FileAccessDataCrcMismatchError(calculatedCrc32, expectedCrc)
        }
        return Result.success(Unit)
    }

    @Throws(FileAccessOutOfRangeError::class)
    private fun sanityOutsideFileCheck(offset: UInt, length: UInt, fileLength: UInt): Result<Unit> {
        if (offset + length > fileLength) {
            throw FileAccessOutOfRangeError(offset, length, fileLength)
        }
        return Result.success(Unit)
    }

    @Throws(FileAccessChangeFileSizeNotAllowedError::class)
    private fun sanityLengthChangeCheck(receivedFileLength: UInt, currentFileLength: UInt): Result<Unit> {
        if (receivedFileLength != currentFileLength) { throw FileAccessChangeFileSizeNotAllowedError() }
        return Result.success(Unit)
    }

    /**
     * Only offset 0 with the exact FAT length counts as a whole-file read.
     */
    private fun isReadingWholeFile(fatEntry: FatEntry, offset: UInt, length: UInt) =
        offset == 0u && length == fatEntry.length

    private fun shouldCrcBeAppended(fileLength: UInt, offset: UInt, length: UInt): Boolean {
        val end = offset + length
        return end == fileLength
    }

    private fun calculateFileLengthWithCrc(fatEntry: FatEntry) =
        fatEntry.length.roundUpNextDivisibleByFour() + CRC32_LENGTH.toUInt()

    private fun calculateCrc(bytes: UByteArray) = bytes.crc32(CRC32_SEED, CRC32_FINAL_XOR)

    /**
     * The CRC is taken from the last four bytes of the block. This relies on the block length
     * being the padded length plus 4, as read requests it.
     */
    private fun extractCrc(bytes: UByteArray, fileLength: UInt): Pair<UByteArray, UInt> {
        val fileContent = bytes.slice(0 until fileLength.toInt()).toUByteArray()
        val fileCrc = bytes.takeLast(CRC32_LENGTH).toUByteArray().toLittleEndianUInt()
        return Pair(fileContent, fileCrc!!)
    }

    /**
     * These are the CRC parameters used for both writing and checking, so stored files only verify
     * if the two sides match.
     */
    companion object {
        const val CRC32_SEED = 0u
        const val CRC32_FINAL_XOR = false
        const val CRC32_LENGTH = 4
    }
}
