package com.galvemex.firmwareupdate.preparation

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SetUsageLoggingStateActionDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingState
import com.galvemex.communicationtypes.generated.UsageLoggingStateBox
import com.galvemex.communicationtypes.generated.rawName
import com.galvemex.firmwareupdate.errors.DeviceDateReaderError
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.model.HPReadCommandId
import com.galvemex.firmwareupdate.model.devicememory.ReadMemoryRequest
import com.galvemex.firmwareupdate.preparation.model.DeviceData
import com.galvemex.firmwareupdate.preparation.model.FileSystemInfoExtract
import com.galvemex.firmwareupdate.preparation.parser.InfoDbParser
import com.galvemex.firmwareupdate.preparation.parser.SupportedObjectsMobileConverter

internal class DeviceDataReader {
    /**
     * runCatching turns an exception from any step into a failed Result, so the caller never gets
     * a partly filled DeviceData.
     */
    suspend fun read(
        device: FirmwareUpdateDevice,
        extract: FileSystemInfoExtract,
        infoDbParser: InfoDbParser
    ): Result<DeviceData> = runCatching {
        val supportedObjectsMobile = infoDbParser.parse(
            device.descriptor,
            infoType = InfoDbParser.InfoType.HI_SUPPORTED_OBJECTS_MOBILE,
            converter = SupportedObjectsMobileConverter,
        ).getOrThrow()
        val identification = device.readHp(HPReadCommandId.IDENTIFICATION).getOrElse {
            throw Exception("HPReadCommandId.IDENTIFICATION failed", it)
        }.toByteArray()
        val fitting = device.readFile(extract.fittingBlobId).getOrThrow().toByteArray()
        val fileSystem = readExtractFiles(device, extract)
        val tuning = readTuning(device)
        // This is null when the extract names no user adjustment blob, but a failed read of a
        // named blob fails the whole read.
        val userAdjustment = extract.userAdjustmentBlobId?.let { userAdjustmentBlobId ->
            device.readFile(userAdjustmentBlobId).getOrElse {
                throw Exception("failed to read userAdjustmentBlobId", it)
            }.toByteArray()
        }
        // The parsed supported-objects result is the flag that decides both whether usage logging
        // is read and whether it is resumed.
        val usageLogging = readUsageLogging(device, supportedObjectsMobile)
        // This runs only after readUsageLogging has suspended logging and read its object; a throw
        // before the suspend skips it, and a failed read of the object sets logging back to RUNNING
        // inside readUsageLogging.
        writeUsageLoggingAction(device, supportedObjectsMobile)
        return@runCatching DeviceData(
            identification = identification,
            tuning = tuning,
            fitting = fitting,
            fileSystem = fileSystem,
            usageLogging = usageLogging,
            userAdjustment = userAdjustment,
        )
    }

    private suspend fun readExtractFiles(
        device: FirmwareUpdateDevice,
        extract: FileSystemInfoExtract,
    ): Map<Int, ByteArray> {
        // The map is keyed by file id, so a repeated id is read again and the later data replaces
        // the earlier entry. mutableMapOf keeps insertion order.
        val fileSystem = mutableMapOf<Int, ByteArray>()
        for (fileId in extract.fileIds) {
            val fileData = device.readFile(fileId).getOrElse {
                throw Exception("readFile(id) - $fileId", it)
            }.toByteArray()
            fileSystem[fileId] = fileData
        }
        return fileSystem
    }

    private suspend fun writeUsageLoggingAction(
        device: FirmwareUpdateDevice,
        isLoggingSupported: Boolean,
    ) {
        if (isLoggingSupported) {
            // Switch usage logging back to running
            device
                .writeSam(
                    listOf(
                        SetUsageLoggingStateActionDeviceObject(
                            UsageLoggingStateBox(
                                UsageLoggingState.RUNNING
                            )
                        )
                    )
                )
        }
    }

    /**
     * Reads tuning data from the device.
     *
     * This function assumes that the initial segment of the tuning data consists of a
     * production parameter table definition.
     */
    private suspend fun readTuning(
        device: FirmwareUpdateDevice
    ): Map<UInt, UByteArray> {
        val tuningData = mutableMapOf<UInt, UByteArray>()

        val memoryStartAddress: UInt = TUNING_HEADER_START_ADDR
        // Only the 4-byte header at address 0 is read first, because its byte 0 gives the size of
        // the whole table.
        val header = readMemory(device, memoryStartAddress, TUNING_HEADER_LENGTH)

        // This accepts byte 0 >= 4, byte 1 equal to category 0x06, and bytes 2–3 (little-endian)
        // equal to the table id 0x0001.
        if (!ProductionParameterTable.isProductionParameterTableHeader(header)) {
            // Device is not supported
            throw FirmwareUpdateError.Generic("Device is not supported", device.serialNumber)
        }

        val size = header.calculateSize()

        readProductionParameterTable(device, memoryStartAddress, size, tuningData)

        return tuningData
    }

    /**
     * Reads a fully defined production parameter table from the device.
     *
     * Will read recursively through any production parameter table entries it encounters.
     *
     * If an entry is not in [ProductionParameterId], it is ignored.
     *
     * @param device The device to read the production parameter table from
     * @param memoryStartAddress The start address of the production parameter table
     * @param tuningData The mutable map to write any read entries to
     */
    private suspend fun readProductionParameterTable(
        device: FirmwareUpdateDevice,
        memoryStartAddress: UInt,
        size: Int,
        tuningData: MutableMap<UInt, UByteArray>
    ) {
        val productionParameterTable = readMemory(device, memoryStartAddress, size)
        val entriesCount = productionParameterTable.entriesCount
        val expectedEntryCount = expectedEntryCount(size)

        // The count stored at bytes 4..7 must match the count derived from the header size. For
        // example, a size of 24 gives (24 - 4 - 4 - 4) / 8 = 1 entry.
        if (entriesCount != expectedEntryCount.toLong()) {
            throw DeviceDateReaderError.NumberOfEntriesDoesNotMatch(
                "The number of production parameter entries (" + entriesCount + ") is inconsistent. Corrupted data."
            )
        }

        // The entries follow the header and the entry count field
        var entryStartIndex = HEADER_LENGTH + ENTRY_COUNT_FIELD_SIZE
        // An entry whose id is neither a table nor a known ProductionParameterId is skipped, but
        // the index still advances by ENTRY_SIZE.
        for (i in 0 until entriesCount) {
            val entryId = productionParameterTable.getEntryId(entryStartIndex)
            val entryAddress = productionParameterTable.getEntryAddress(entryStartIndex)
            if (entryId == ProductionParameterTable.PRODUCTION_PARAMETER_ID_PRODUCTION_PARAMETER_TABLE) {
                val entrySize = calculateTableSizeForAddress(device, entryAddress)
                // For a nested table, only its entries land in tuningData and the nested table's
                // own bytes are not stored. Tables are followed recursively with no depth limit.
                readProductionParameterTable(device, entryAddress, entrySize, tuningData)
            } else if (ProductionParameterId.entries.any { it.value == entryId }) {
                val entrySize = calculateTableSizeForAddress(device, entryAddress)

                // The map is keyed by memory address, so an address reached twice through
                // different tables keeps the last read.
                tuningData[entryAddress] =
                    readMemory(
                        device,
                        entryAddress,
                        entrySize
                    ).table
            }
            entryStartIndex += ENTRY_SIZE
        }
    }

    /**
     * Retrieves the expected number of entries from the table size.
     *
     * @param tableSize: The size of the production parameter table.
     * @return The expected number of entries.
     */
    private fun expectedEntryCount(tableSize: Int): Int =
        (tableSize - HEADER_LENGTH - ENTRY_COUNT_FIELD_SIZE - CRC32_SIZE) / ENTRY_SIZE

    /**
     * Reads the header at [entryAddress] and calculates the size of the table it describes.
     *
     * @param entryAddress The start address of the table
     * @return The size of the table in bytes.
     */
    private suspend fun calculateTableSizeForAddress(
        device: FirmwareUpdateDevice,
        entryAddress: UInt
    ): Int {
        val size = HEADER_LENGTH
        // Only the header is read here to size the region. The caller then reads the full region
        // in a second request.
        val response = readMemory(device, entryAddress, size)
        return response.calculateSize()
    }

    /**
     * Read any memory region from the device.
     *
     * @param entryAddress The start address for reading.
     * @param length The number of bytes to read.
     *
     * @return The data read from the memory.
     *
     * @throws Exception When the read fails.
     */
    private suspend fun readMemory(
        device: FirmwareUpdateDevice,
        entryAddress: UInt,
        length: Int
    ): ProductionParameterTable {
        val request = ReadMemoryRequest(entryAddress, length.toUInt())

        val response = device.readMemory(listOf(request)).getOrElse {
            throw Exception("readMemory(listOf(ReadMemoryRequest(entryAddress, length.toUInt()))) failed", it)
        }
        // Only the first response of the single-request list is used.
        val pptData = response.firstOrNull()?.data
            ?: throw DeviceDateReaderError.MemoryDeviceDateReader("Could not extract a response for memory read.")

        // An empty reply is rejected here because the header checks and calculateSize index byte 0
        // without checkBounds.
        if (pptData.isEmpty()) {
            throw DeviceDateReaderError.TableInvalid("Index 0 out of bounds for length: ${pptData.size}")
        }

        return ProductionParameterTable(pptData)
    }

    /**
     * Read the usage logging data from the hearing instrument.
     *
     * @return A map of device object names and their buffer with data.<br>
     *   If hearing instrument does not support usage logging, an empty map is returned.
     *
     * @throws Exception in case of error reading data from the hearing instrument.
     */
    private suspend fun readUsageLogging(
        device: FirmwareUpdateDevice,
        isUsageLoggingSupported: Boolean
    ): Map<String, ByteArray> {
        if (!isUsageLoggingSupported) {
            return emptyMap()
        }

        // Suspend usage logging while reading it
        device.writeSam(
            listOf(
                SetUsageLoggingStateActionDeviceObject(
                    UsageLoggingStateBox(
                        UsageLoggingState.SUSPENDED
                    )
                )
            )
        )

        // Read usage logging data
        val id = DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2
        val usageLoggingObject = device.readSam(id).getOrElse {
            writeUsageLoggingAction(device, isUsageLoggingSupported)
            throw Exception("readSam(DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2) failed", it)
        }

        return mapOf(id.rawName to usageLoggingObject.serialize().toByteArray())
    }

    /**
     * Only entries with these ids are copied into the tuning data.
     */
    enum class ProductionParameterId(val value: UShort) {
        HYBRID_IDENTIFICATION(0x0003u),
        DEVICE_IDENTIFICATION(0x000Cu),
        PRODUCT_OPTIONS(0x000Fu),
        DEVICE_IDENTIFICATION_EXTENSION(0x0010u),
        ACOUSTIC_CALIBRATION(0x0015u),
        ITE_CHARACTERISTICS(0x0018u),
        CASABLANCA_CHARACTERISTICS(0x001Cu),
        CASABLANCA_IDENTIFICATION(0x001Du)
    }

    private data class ProductionParameterTable(val table: UByteArray) {
        val entriesCount: Long
            get() {
                // The entry count follows the 4-byte header at indices 4..7.
                val range = indicesRequiredForUInt(HEADER_LENGTH)
                checkBounds(range.last)
                return toLittleEndianLong(table.slice(range))
            }

        fun getEntryId(entryStartIndex: Int): UShort {
            checkBounds(entryStartIndex + 1)
            // The id is the little-endian 16-bit value in the first two bytes of the entry.
            return ((table[entryStartIndex].toUInt() and 0xFF.toUInt())
                    or (table[entryStartIndex + 1].toUInt() and 0xFF.toUInt() shl 8)).toUShort()
        }

        /**
         * The address is bytes 4..7 of the entry. For example, the entry at index 8 takes its
         * address from indices 12..15.
         */
        fun getEntryAddress(entryStartIndex: Int): UInt {
            // The address occupies the second half of the entry
            val range = indicesRequiredForUInt(entryStartIndex + BYTE_BLOCKS_IN_INT)
            checkBounds(range.last)
            return toLittleEndianLong(table.slice(range)).toUInt()
        }

        /**
         * list[0] is the least significant byte. Building the value in a Long keeps a top byte of
         * 0x80 or more positive, up to 0xFFFFFFFF.
         */
        private fun toLittleEndianLong(list: List<UByte>): Long =
            (list[3].toLong() shl 24) or
                    (list[2].toLong() shl 16) or
                    (list[1].toLong() shl 8) or
                    list[0].toLong()

        private fun indicesRequiredForUInt(from: Int): IntRange {
            return (from)..(from + BYTE_BLOCKS_IN_INT - 1)
        }

        companion object {
            const val PRODUCTION_PARAMETER_ID_PRODUCTION_PARAMETER_TABLE: UShort = 0x0001u
            const val PRODUCTION_PARAMETER_INFRASTRUCTURE_CATEGORY: UByte = 0x06u
            private const val HEADER_LENGTH: Int = 4

            /** Number of byte blocks composing a uint. */
            private const val BYTE_BLOCKS_IN_INT: Int = 4

            fun isProductionParameterTableHeader(header: ProductionParameterTable): Boolean {
                return header.table[0].toUInt() >= HEADER_LENGTH.toUInt() &&
                        header.table[1] == PRODUCTION_PARAMETER_INFRASTRUCTURE_CATEGORY &&
                        (header.table[2].toUInt() or (header.table[3].toUInt() shl 8)) ==
                        PRODUCTION_PARAMETER_ID_PRODUCTION_PARAMETER_TABLE.toUInt()
            }
        }

        /**
         * This reports an index outside the table as TableInvalid instead of a raw index
         * exception.
         */
        private fun checkBounds(highestIndex: Int) {
            if (highestIndex < 0 || highestIndex >= table.size) {
                throw DeviceDateReaderError.TableInvalid(
                    "Index out of bounds. Requires table size > $highestIndex but is ${table.size}"
                )
            }
        }

        /**
         * Byte 0 counts 4-byte words after the header. For example, a value of 5 gives 4 * 5 + 4 =
         * 24 bytes, and a value of 255 gives at most 1024.
         */
        fun calculateSize(): Int =
            (BYTE_BLOCKS_IN_INT * (table[0].toInt())) + HEADER_LENGTH
    }

    companion object {
        private const val CRC32_SIZE: Int = 4

        private const val ENTRY_COUNT_FIELD_SIZE: Int = 4

        /** The size of a single production parameter table entry. */
        private const val ENTRY_SIZE: Int = 8

        /** The size of the production parameter table header. */
        private const val HEADER_LENGTH: Int = 4

        private const val TUNING_HEADER_LENGTH: Int = 4

        private const val TUNING_HEADER_START_ADDR: UInt = 0u
    }
}
