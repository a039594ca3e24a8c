/*
 * Formats log lines for one device's file reads, writes, failures and FAT operations and sends
 * them to the injected Logger. Every line starts with a tag built once from the serial number.
 * File ids become readable labels by looking them up in the current file-system information
 * snapshot. Read and write successes share one formatter, and so do read and write failures.
 */
package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.w
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.time.Duration
import kotlinx.coroutines.flow.StateFlow

@Suppress("SpellCheckingInspection")
internal class FileLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    @Assisted private val fileSystemInformation: StateFlow<Map<String, FileInformation>>,
    private val logger: Logger,
) {
    /**
     * Prefix for every message: the serial number's log text in brackets, followed by
     * "FileAccess:".
     */
    private val TAG = "[${serialNumber.toLogMessage()}]${FileAccess::class.simpleName}:"

    fun logFullFileRead(fileId: UInt) {
        logger.i { "$TAG Reading full file ${fileString(fileId)}" }
    }

    fun logPartialFileRead(
        fileId: UInt,
        start: UInt,
        length: UInt,
    ) {
        logger.i { "$TAG Reading partial file ${fileString(fileId)} (index $start; $length bytes)" }
    }

    fun logReadPartialButFullFile() {
        logger.w { "$TAG A partial reading was requested, but the parameters specify the full file" }
    }

    fun logFullFileWrite(fileId: UInt) {
        logger.i { "$TAG Writing full file ${fileString(fileId)}" }
    }

    fun logPartialFileWrite(
        fileId: UInt,
        start: UInt,
        length: UInt,
    ) {
        logger.i { "$TAG Writing partial file ${fileString(fileId)} (index $start; $length bytes)" }
    }

    /**
     * offset and crc32 default to null and then drop out of the message; duration has no default
     * and must be passed, even when it is null.
     */
    fun logFileReadSuccess(
        fileId: UInt,
        address: UInt,
        length: UInt,
        offset: UInt? = null,
        crc32: UInt? = null,
        duration: Duration?,
    ) {
        logFileSuccess("read", fileId, address, length, offset, crc32, duration)
    }

    /**
     * crc32 is required here, unlike for reads, so every write-success line carries the CRC32
     * part.
     */
    fun logFileWriteSuccess(
        fileId: UInt,
        address: UInt,
        length: UInt,
        crc32: UInt,
        offset: UInt? = null,
        duration: Duration?,
    ) {
        logFileSuccess("write", fileId, address, length, offset, crc32, duration)
    }

    /**
     * Example: action "read", file 3 named "config", address 4096, length 128, offset 16, with
     * null crc32 and duration, gives "<TAG> Config(Id=3) read at address 4096 (index 16; 128
     * bytes)".
     */
    private fun logFileSuccess(
        action: String,
        fileId: UInt,
        address: UInt,
        length: UInt,
        offset: UInt?,
        crc32: UInt?,
        duration: Duration?,
    ) {
        logger.i {
            val indexString = if (offset != null) "index $offset; " else ""
            val crc32String = if (crc32 != null) " with CRC32=$crc32" else ""
            val durationString = if (duration != null) " in $duration" else ""
            "$TAG ${fileStringCapitalized(fileId)} $action at address $address ($indexString$length bytes)$crc32String$durationString"
        }
    }

    fun logFileReadFailure(
        fileId: UInt,
        exception: Throwable,
    ) {
        logFileFailure("reading", fileId, exception)
    }

    fun logFileWriteFailure(
        fileId: UInt,
        exception: Throwable,
    ) {
        logFileFailure("writing", fileId, exception)
    }

    private fun logFileFailure(
        action: String,
        fileId: UInt,
        exception: Throwable,
    ) {
        // The stack trace follows the colon with no space, so the message runs over several lines.
        logger.e { "$TAG Error $action ${fileString(fileId)}:${exception.stackTraceToString()}" }
    }

    fun logFatEntryRead(
        fileId: UInt,
        fatEntryAddress: UInt,
        fatEntrySize: UInt,
    ) {
        logger.d { "$TAG Reading FAT entry with length $fatEntrySize for ${fileString(fileId)} at $fatEntryAddress" }
    }

    fun logClearFatCache() {
        logger.d { "$TAG Clearing FAT cache" }
    }

    /**
     * Scans the current map value on every call, and the first matching entry in iteration order
     * wins. Example: with {"config" to fileId 3}, id 3 gives "config(Id=3)" and id 9 gives "Id=9".
     */
    private fun fileString(fileId: UInt): String {
        val fileName = fileSystemInformation.value.entries.firstOrNull { it.value.fileId == fileId }?.key
        return if (fileName == null) {
            "Id=$fileId"
        } else {
            "$fileName(Id=$fileId)"
        }
    }

    /**
     * Changes only a lowercase first character: "config(Id=3)" becomes "Config(Id=3)", while
     * "Id=9" is unchanged.
     */
    private fun fileStringCapitalized(fileId: UInt): String {
        return fileString(fileId).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase() else it.toString()
        }
    }
}
