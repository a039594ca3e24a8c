/*
 * Writes info and error log lines about memory reads, writes and NVM cache flushes for one device.
 * Every message starts with a tag built once from the serial number, and each message is handed to
 * the Logger extensions as a lambda. Read and write completion messages go through one private
 * formatter that differs only in the action word.
 */
package com.galvemex.mobilecore.device.memory

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.time.Duration

internal class MemoryLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    private val logger: Logger
) {
    /**
     * Computed once at construction; the serial number itself is not kept after this.
     */
    private val TAG = "[${serialNumber.toLogMessage()}]MemoryAccess:"

    fun logReadRequests(requests: List<MemoryReadRequest>) {
        // Each request prints as [address - address + size], so a request at 16 of size 8 shows
        // [16 - 24].
        logger.i {
            "$TAG Reading ${requests.size} requests from memory: ${requests.joinToString {
                "[${it.address} - ${it.address + it.size}]"
            }}"
        }
    }

    fun logReceivedReadResponses(
        numberOfResponses: Int,
        elapsedTime: Duration?
    ) = logReceivedResponses("Read", numberOfResponses, elapsedTime)

    fun logWriteRequests(blocks: List<MemoryBlock>) {
        // The end is the address plus the data length converted to UInt, so 4 bytes at 100 show
        // [100 - 104].
        logger.i {
            "$TAG Writing ${blocks.size} requests to memory: ${blocks.joinToString {
                "[${it.address} - ${it.address + it.data.size.toUInt()}]"
            }}"
        }
    }

    fun logReceivedWriteResponses(
        numberOfResponses: Int,
        elapsedTime: Duration?
    ) = logReceivedResponses("Written", numberOfResponses, elapsedTime)

    private fun logReceivedResponses(
        action: String,
        numberOfResponses: Int,
        elapsedTime: Duration?
    ) {
        // When elapsedTime is null, let yields null and orEmpty drops the whole " in ..." suffix
        // rather than printing null.
        logger.i {
            "$TAG $action successfully $numberOfResponses memory requests${elapsedTime?.let { " in $it" }.orEmpty()}"
        }
    }

    fun logFlushNVMCache() {
        logger.i { "$TAG Flushing NVM cache" }
    }

    fun logReadError(throwable: Throwable) {
        // Only the throwable's message is logged, not its stack trace, and a null message prints
        // as "null".
        logger.e { "$TAG Error reading memory ${throwable.message}" }
    }

    fun logWriteError(throwable: Throwable) {
        logger.e { "$TAG Error writing to memory ${throwable.message}" }
    }
}
