/*
 * Reads, caches and rewrites 8-byte FAT entries stored one after another in the partition named by
 * CORTI_FAT_PARTITION_NAME. Each entry gives a file's address and length. Every public suspend
 * method runs under one Mutex that guards both the entry cache and memory access. A lookup tries
 * the cache first. Otherwise it range-checks the id, reads the entry from NVM, verifies its CRC-8
 * byte, decodes address and length little-endian and caches the result. Updates rewrite the whole
 * entry only when the length changes, and the partition map is read from the StateFlow's current
 * value on every call.
 */
package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.device.memory.InternalMemoryAccess
import com.galvemex.mobilecore.device.memory.MemoryAccessError
import com.galvemex.mobilecore.device.memory.MemoryBlock
import com.galvemex.mobilecore.device.memory.MemoryReadRequest
import com.galvemex.mobilecore.device.memory.MemoryType
import com.galvemex.mobilecore.utils.crc8
import com.galvemex.mobilecore.utils.fillToLength
import com.galvemex.mobilecore.utils.roundUpNextDivisibleByFour
import com.galvemex.mobilecore.utils.size
import com.galvemex.mobilecore.utils.unsafeToLittleEndianUInt
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Handles the File Allocation Table (FAT). An allocation table stores different data for different
 * files in flash.
 */
@Suppress("TooManyFunctions", "UnusedPrivateProperty")
class FileAllocationTable @AssistedInject internal constructor(
    @Assisted private val partitionInformation: StateFlow<Map<String, PartitionInformation>>,
    @Assisted memoryAccess: InternalMemoryAccess,
    @Assisted logger: FileLogger
) {
    /**
     * Keyed by file id and filled only while the mutex is held. Entries whose address is the
     * invalid marker are cached too, so later lookups fail without a memory read until clearCache
     * empties the map.
     */
    private val fatEntriesCache: MutableMap<UInt, FatEntry> = mutableMapOf()
    private val memoryAccess: InternalMemoryAccess
    private val logger: FileLogger

    /**
     * kotlinx Mutex is not reentrant, so public methods must call only the private helpers while
     * holding it, never each other.
     */
    private val mutex: Mutex = Mutex()

    /**
     * The purpose of this method is to prevent reading corti files that lie in other partition.
     */
    suspend fun sanityFileOverlapPartitionCheck(fileAddress: UInt, fileLength: UInt): Result<Unit> {
        mutex.withLock {
            // The first partition whose half-open range contains the start address is used. If
            // none contains it, the check succeeds.
            val allocatePartition = partitionInformation.value.values
                .firstOrNull { isFileStartInsidePartition(it, fileAddress) }

            allocatePartition?.let {
                // The end is the address plus the length rounded by roundUpNextDivisibleByFour
                // plus the CRC field size. Ending exactly at the partition end still passes
                // because the comparison is strict.
                if (isFileEndWithCrcOutsidePartition(allocatePartition, fileAddress, fileLength)) {
                    return Result.failure(FileAccessPartitionOverlapError())
                }
            }

            return Result.success(Unit)
        }
    }

    /**
     * Provides the address and length of a file, based on the given file id.
     */
    suspend fun getFatEntry(fileId: UInt): Result<FatEntry> {
        mutex.withLock {
            return getInternalFatEntry(fileId)
        }
    }

    /**
     * Updates the FAT by re-writing the entry in memory and updating the cache.
     */
    suspend fun updateFatEntry(fileId: UInt, newFatEntryLength: UInt): Result<FatEntry> {
        mutex.withLock {
            return try {
                // A failed lookup, including a non-existent file, is thrown here and turned into
                // FileAccessFatWriteError by the catch below.
                val oldFatEntry = getInternalFatEntry(fileId).getOrThrow()
                // An unchanged length returns the existing entry with no memory write.
                if (!isUpdateNeeded(oldFatEntry, newFatEntryLength)) {
                    return Result.success(oldFatEntry)
                }

                // Only the length changes; the file keeps its address.
                val newFatEntry = FatEntry(oldFatEntry.address, newFatEntryLength)

                val cortiPartitionInformation = getCortiPartitionInformation().getOrThrow()
                val blockAddress = getFatEntryAddressForFile(cortiPartitionInformation, fileId)

                memoryAccess.write(
                    MemoryType.NVM,
                    listOf(MemoryBlock(blockAddress, newFatEntry.toUByteArray()))
                ).getOrThrow()

                // The cache is changed only after the write succeeds, so a failed write leaves the
                // old entry cached.
                fatEntriesCache[fileId] = newFatEntry

                Result.success(newFatEntry)
            } catch (error: Exception) {
                // A missing partition is passed through unchanged; every other exception is
                // wrapped as a write error.
                when (error) {
                    is FileAccessAllocationError.FileAccessCortiPartitionInfoDataError -> Result.failure(error)
                    else -> Result.failure(FileAccessFatWriteError(error))
                }
            }
        }
    }

    /**
     * Returns the FAT entry of a given file
     */
    private suspend fun getInternalFatEntry(fileId: UInt): Result<FatEntry> {
        // This only checks that the mutex is held. It sits outside the try, so its
        // IllegalStateException reaches the caller.
        check(mutex.isLocked) { "mutex has to be locked when calling this function" }

        return try {
            // A cache hit skips the partition lookup, range check, read and CRC check; only the
            // address check is repeated.
            if (fatEntriesCache.containsKey(fileId)) {
                return sanityFileAddressCheck(fileId, fatEntriesCache[fileId]!!)
                    .map { fatEntriesCache[fileId]!! }
            }

            val cortiPartitionInformation: PartitionInformation =
                getCortiPartitionInformation().getOrThrow()

            // Valid ids run from 0 up to partitionSize / 8, excluding that value. For a 64-byte
            // partition that is ids 0 to 7.
            sanityFileIdRangeCheck(fileId, cortiPartitionInformation)
                .getOrThrow()

            val fileAddress: UInt = getFatEntryAddressForFile(
                cortiPartitionInformation,
                fileId
            )

            // A FAT entry is 8 bytes long
            logger.logFatEntryRead(fileId, fileAddress, 8u)
            val fatEntryData: UByteArray = memoryAccess.read(
                MemoryType.NVM,
                MemoryReadRequest(fileAddress, 8u)
            ).getOrThrow().data

            sanityFatEntryCrcCheck(fatEntryData).getOrThrow()

            val address: UInt = extractAddress(fatEntryData)
            val length: UInt = extractLength(fatEntryData)

            // The entry is cached before the address check, so files marked as missing are
            // remembered as well.
            fatEntriesCache[fileId] = FatEntry(address, length)

            sanityFileAddressCheck(fileId, fatEntriesCache[fileId]!!)
                .map { fatEntriesCache[fileId]!! }
        } catch (e: Exception) {
            // Memory errors become FileAccessFatReadError. Range, CRC and partition errors
            // propagate unchanged.
            when (e) {
                is MemoryAccessError -> Result.failure(FileAccessFatReadError(e))
                else -> Result.failure(e)
            }
        }
    }

    /**
     * For example, id 3 in a partition at 0x2000 maps to 0x2000 + 24 = 0x2018.
     */
    private fun getFatEntryAddressForFile(
        partitionInformation: PartitionInformation,
        fileID: UInt
    ): UInt {
        // FAT entries are stored one after another, 8 bytes each
        return partitionInformation.absoluteAddress + fileID * 8u
    }

    private fun isUpdateNeeded(entry: FatEntry, newLength: UInt): Boolean {
        return entry.length != newLength
    }

    private fun extractAddress(data: UByteArray): UInt {
        return data
            .slice(FatEntry.FILE_ADDRESS_FIELD_RANGE)
            .toUByteArray()
            .unsafeToLittleEndianUInt()
    }

    /**
     * Unlike the address, the length slice goes through fillToLength(4) before decoding, so a
     * shorter field range still yields a UInt.
     */
    private fun extractLength(data: UByteArray): UInt {
        return data
            .slice(FatEntry.FILE_LENGTH_FIELD_RANGE)
            .toUByteArray()
            .fillToLength(4)
            .unsafeToLittleEndianUInt()
    }

    /**
     * These are the bytes from the start of the address field up to, but not including, the CRC
     * field, which is the data the CRC is computed over.
     */
    private fun fatEntryWithoutCrc(data: UByteArray): UByteArray {
        return data
            .slice(
                FatEntry.FILE_ADDRESS_FIELD_RANGE.first until FatEntry.CRC_FIELD_RANGE.first
            )
            .toUByteArray()
    }

    /**
     * Any lookup after this reads entries from memory again.
     */
    suspend fun clearCache() {
        mutex.withLock {
            logger.logClearFatCache()
            fatEntriesCache.clear()
        }
    }

    private fun isFileStartInsidePartition(
        partitionInformation: PartitionInformation,
        fileAddress: UInt
    ): Boolean {
        return with(partitionInformation) {
            // The range is half-open: the partition's first byte counts as inside and the byte at
            // base plus size does not.
            fileAddress < absoluteAddress + partitionSize &&
                fileAddress >= absoluteAddress
        }
    }

    private fun isFileEndWithCrcOutsidePartition(
        partitionInformation: PartitionInformation,
        fileAddress: UInt,
        fileLength: UInt
    ): Boolean {
        return fileAddress +
            fileLength.roundUpNextDivisibleByFour() +
            FatEntry.CRC_FIELD_RANGE.size().toUInt() >
            (partitionInformation.absoluteAddress + partitionInformation.partitionSize)
    }

    private fun sanityFileIdRangeCheck(
        fileID: UInt,
        cortiPartitionInformation: PartitionInformation
    ): Result<Unit> {
        return if (fileID < cortiPartitionInformation.partitionSize / 8u) {
            Result.success(Unit)
        } else {
            Result.failure(FileAccessAllocationError.FileAccessFileIdOutOfRangeError())
        }
    }

    private fun sanityFileAddressCheck(fileId: UInt, fatEntry: FatEntry): Result<Unit> {
        // The stored address 0xFFFFFFFF converts to -1 as an Int, so it matches this marker and
        // the file is reported as non-existent.
        return if (fatEntry.address.toInt() != INVALID_FAT_ENTRY_ADDRESS) {
            Result.success(Unit)
        } else {
            Result.failure(FileAccessAllocationError.FileAccessFileDoesNotExistError(fileId))
        }
    }

    private fun sanityFatEntryCrcCheck(fatEntryData: UByteArray): Result<Unit> {
        // Only the first byte of the CRC range is compared with the crc8 of the bytes before it.
        val crc8Data = fatEntryData[FatEntry.CRC_FIELD_RANGE.first]

        return fatEntryData
            .let(::fatEntryWithoutCrc)
            .let(UByteArray::crc8)
            .let {
                if (it == crc8Data) {
                    Result.success(Unit)
                } else {
                    Result.failure(FileAccessFatCrc8Error())
                }
            }
    }

    private fun getCortiPartitionInformation(): Result<PartitionInformation> {
        // Returns a failure with FileAccessCortiPartitionInfoDataError when the map has no entry
        // under that name.
        return partitionInformation.value[CORTI_FAT_PARTITION_NAME]?.let { Result.success(it) }
            ?: Result.failure(FileAccessAllocationError.FileAccessCortiPartitionInfoDataError())
    }

    companion object {
        const val CORTI_FAT_PARTITION_NAME = "CortiFat"

        /**
         * Invalid FAT entry address.
         */
        const val INVALID_FAT_ENTRY_ADDRESS = -1
    }

    /**
     * Assigns the non-annotated constructor parameters to the private vals declared near the top
     * of the class.
     */
    init {
        this.memoryAccess = memoryAccess
        this.logger = logger
    }
}
