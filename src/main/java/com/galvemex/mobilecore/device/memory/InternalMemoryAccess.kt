package com.galvemex.mobilecore.device.memory

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.sanityCheck
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow

/**
 * Every public call checks the connection first and reports failures through the returned Result
 * rather than by throwing.
 */
internal class InternalMemoryAccess @AssistedInject constructor(
    @Assisted private val protocolRouter: ProtocolRouter,
    @Assisted private val connectionState: StateFlow<Connection.ConnectionState>,
    @Assisted private val memoryLogger: MemoryLogger
) {

    /**
     * Reads a single memory block from the provided type of memory using the provided
     * [MemoryReadRequest].
     *
     * @param type The memory to read from.
     * @param request The request specifying which memory block to read.
     * @return A [Result] containing a [MemoryBlock] with data and NVM ID (if type is
     * [MemoryType.NVM]) on success, or an error with description on failure.
     */
    suspend fun read(
        type: MemoryType,
        request: MemoryReadRequest,
    ): Result<MemoryBlock> {
        // The single request goes through the list path so it gets the same checks and error
        // mapping; the first block answers the only request.
        val result = read(
            type = type,
            requests = listOf(request),
        )
        return if (result.isSuccess) {
            return Result.success(result.getOrThrow().first())
        } else {
            // A failed Result always holds an exception, so the !! cannot throw here.
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    /**
     * Takes multiple [MemoryReadRequest]s and sends them to the [ProtocolRouter]. Each request is
     * handled as its own HP commands. All commands are send together at once to the protocol
     * router.
     *
     * @param type The memory to read from.
     * @param requests List of [MemoryReadRequest] specifying which memory blocks to read.
     * @return A [Result] containing a list of [MemoryBlock]s in the same order as the requests.
     * Each [MemoryBlock] contains data and NVM ID (if type is [MemoryType.NVM]) on success, or an
     * error with description on failure.
     */
    suspend fun read(
        type: MemoryType,
        requests: List<MemoryReadRequest>,
    ): Result<List<MemoryBlock>> {
        // Each step's getOrThrow throws on failure, and the catch turns it back into a failed
        // Result with the step's own error.
        return try {
            readSanityCheck(requests = requests).getOrThrow()
            val hpRequests = requests.toHpReadRequests(type).getOrThrow()
            val response = protocolRouter.send(
                hpRequests = hpRequests,
            ).mapProtocolRouterError().getOrThrow()
            // The generated HP requests are passed along so the response can be matched back to
            // the original requests.
            Result.success(response.toReadMemoryBlocks(type, requests, hpRequests).getOrThrow())
        } catch (th: Exception) {
            Result.failure(th)
        }
    }

    /**
     * Sanity check for [read] function. Checks that device is connected and requests are not
     * empty.
     *
     * @param requests List of [MemoryReadRequest]s to be checked.
     * @return [Result] with or without [MemoryAccessError].
     */
    private fun readSanityCheck(requests: List<MemoryReadRequest>): Result<Unit> {
        // The connection is checked before emptiness, so a disconnected device reports the
        // connection error even for an empty list.
        connectionState.sanityCheck().onFailure {
            return Result.failure(it!!)
        }
        if (requests.isEmpty()) {
            return Result.failure(MemoryAccessNoElementsError())
        }
        return Result.success(Unit)
    }

    /**
     * Writes memory blocks to the given type of memory.
     *
     * @param type The memory to write to.
     * @param blocks A list of [MemoryBlock] to be written.
     * @return A [Result] of Unit on success, or an error with description on failure.
     */
    suspend fun write(
        type: MemoryType,
        blocks: List<MemoryBlock>,
    ): Result<Unit> {
        return try {
            writeSanityCheck(blocks = blocks).getOrThrow()
            val hpRequests = blocks.toHpWriteRequests(type).getOrThrow()
            val response = protocolRouter.send(
                hpRequests = hpRequests,
            ).mapProtocolRouterError().getOrThrow()
            // Write responses are validated before any flush, so the cache is flushed only after
            // every write was accepted.
            response.validateMemoryWriteResponses(type, hpRequests).getOrThrow()

            // On NVM failure the flush error is wrapped in its own type, telling callers the
            // writes went through but the flush did not.
            if (type == MemoryType.NVM) {
                memoryLogger.logFlushNVMCache()
                flushNVMCache().getOrElse {
                    throw MemoryAccessFlushNVMCacheError(it)
                }
            }
            Result.success(Unit)
        } catch (th: Exception) {
            Result.failure(th)
        }
    }

    /**
     * Sanity check for [write] function. Checks that device is connected and blocks are not empty.
     *
     * @param blocks List of [MemoryBlock]s to be checked.
     * @return [Result] with or without [MemoryAccessError].
     */
    private fun writeSanityCheck(blocks: List<MemoryBlock>): Result<Unit> {
        connectionState.sanityCheck().onFailure {
            return Result.failure(it!!)
        }
        if (blocks.isEmpty()) {
            return Result.failure(MemoryAccessNoElementsError())
        }
        return Result.success(Unit)
    }

    /**
     * Sends a HP flush NVM cache request to the [ProtocolRouter].
     *
     * @return A [Result] of [HpCommandResponse] on success, or an error with description on
     * failure.
     */
    private suspend fun flushNVMCache(): Result<List<HpCommandResponse>> {
        val requests = listOf(
            HpRequest(
                hpCommandType = HpCommandType.FLUSH_NVM_CACHE,
                data = ubyteArrayOf(),
            ),
        )
        // Errors are not mapped here; write wraps any failure itself.
        return protocolRouter.send(hpRequests = requests)
    }

    /**
     * Maps an error returned by the ProtocolRouter to a [MemoryAccessError].
     */
    private fun <T> Result<T>.mapProtocolRouterError(): Result<T> {
        // A success passes through unchanged; only failures are translated.
        return exceptionOrNull()?.let {
            Result.failure(
                when (it) {
                    is HpMultipleRequestsError -> MemoryAccessHpError(it)
                    else -> MemoryAccessGeneralCommunicationError(it)
                }
            )
        } ?: this
    }

    companion object {
        const val ADDRESS_SIZE = 4
        const val MAX_CHUNK_DATA_SIZE = 128
        private const val PROTOCOL_ID_SIZE = 1
    }
}
