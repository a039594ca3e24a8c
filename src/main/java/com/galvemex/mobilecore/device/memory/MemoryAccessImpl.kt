/*
 * Wraps an internal memory reader and writer with access coordination, logging, timing and error
 * classification. Each operation logs its request first. It then runs the internal call inside
 * apiAccessManager.useApi, keyed by this instance, and times it with a telemetry handle. Any
 * failure is replaced by a MemoryAccessError subtype, and that replacement is logged before the
 * result is returned.
 */
package com.galvemex.mobilecore.device.memory

import com.galvemex.mobilecore.device.ApiAccess
import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.utils.Telemetry
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow

internal class MemoryAccessImpl @AssistedInject constructor(
    @Assisted private val internalMemoryAccess: InternalMemoryAccess,
    @Assisted private val apiAccessManager: ApiAccessManager,
    @Assisted private val telemetry: Telemetry,
    @Assisted private val logger: MemoryLogger,
) : ApiAccess.Memory {
    /**
     * The flow comes from the manager for this same instance, which is also the key passed to
     * useApi below.
     */
    override val inUse: StateFlow<Boolean> = apiAccessManager.getAccessInUseFlow(this)

    override suspend fun read(type: MemoryType, request: MemoryReadRequest): Result<MemoryBlock> {
        logger.logReadRequests(listOf(request))
        return apiAccessManager.useApi(this) {
            val handle = telemetry.start()
            // telemetry.end is reached only on success, while stopTracking below runs for success
            // and failure results alike.
            val response = internalMemoryAccess.read(type, request).onSuccess {
                logger.logReceivedReadResponses(1, telemetry.end(handle))
            }
            // On success exceptionOrNull is null, so the elvis returns the original response
            // unchanged. On failure the throwable is wrapped; for example,
            // MemoryAccessOutOfBoundsError becomes BadRequestMemoryAccessError, and any other
            // error becomes ReadMemoryAccessError.
            val result = response.exceptionOrNull()?.let { throwable ->
                Result.failure<MemoryBlock>(mapReadError(throwable))
            } ?: response
            // Logs the mapped error, not the raw throwable.
            result.onFailure { logger.logReadError(it) }
            telemetry.stopTracking(handle)
            result
        }
    }

    override suspend fun read(type: MemoryType, requests: List<MemoryReadRequest>): Result<List<MemoryBlock>> {
        logger.logReadRequests(requests)
        return apiAccessManager.useApi(this) {
            val handle = telemetry.start()
            val response = internalMemoryAccess.read(type, requests).onSuccess {
                // Logs the number of blocks returned rather than the number requested.
                logger.logReceivedReadResponses(it.size, telemetry.end(handle))
            }
            val result = response.exceptionOrNull()?.let { throwable ->
                Result.failure<List<MemoryBlock>>(mapReadError(throwable))
            } ?: response
            result.onFailure { logger.logReadError(it) }
            telemetry.stopTracking(handle)
            result
        }
    }

    override suspend fun write(type: MemoryType, blocks: List<MemoryBlock>): Result<Unit> {
        logger.logWriteRequests(blocks)
        return apiAccessManager.useApi(this) {
            val handle = telemetry.start()
            val response = internalMemoryAccess.write(type, blocks).onSuccess {
                // The write result is Unit, so the logged count is the number of blocks sent.
                logger.logReceivedWriteResponses(blocks.size, telemetry.end(handle))
            }
            val result = response.exceptionOrNull()?.let { throwable ->
                Result.failure<Unit>(mapWriteError(throwable))
            } ?: response
            result.onFailure { logger.logWriteError(it) }
            telemetry.stopTracking(handle)
            result
        }
    }

    /**
     * Returns null for any other throwable, so the caller falls back to its operation-specific
     * error type.
     */
    private fun mapBadRequestError(throwable: Throwable) = when (throwable) {
        is MemoryAccessNoElementsError,
        is MemoryAccessZeroSizeError,
        is MemoryAccessOutOfBoundsError -> BadRequestMemoryAccessError(throwable)
        else -> null
    }

    private fun mapReadError(throwable: Throwable): MemoryAccessError {
        return mapBadRequestError(throwable) ?: ReadMemoryAccessError(throwable)
    }

    private fun mapWriteError(throwable: Throwable): MemoryAccessError {
        return mapBadRequestError(throwable) ?: WriteMemoryAccessError(throwable)
    }
}
