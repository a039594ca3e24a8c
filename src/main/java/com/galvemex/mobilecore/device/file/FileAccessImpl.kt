/*
 * Runs full and partial file reads and writes through the API access manager, timing each call
 * with telemetry, logging both the request and its outcome, and turning low-level failures into
 * request-level errors. Each public method logs the request, then does its work inside
 * apiAccessManager.useApi(this). Inside that block it starts a telemetry tracking id, calls the
 * internal file access, and converts the result with toReadApiResult or toWriteApiResult. The
 * duration passed in comes from telemetry.end, and tracking is stopped once conversion is done.
 * The file system information flow is exposed unchanged from the dependencies.
 */
package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.device.ApiAccess
import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.device.memory.MemoryAccessCommunicationError
import com.galvemex.mobilecore.utils.Telemetry
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.time.Duration
import kotlinx.coroutines.flow.StateFlow

internal class FileAccessImpl @AssistedInject constructor(
    @Assisted private val fileDependencies: FileDependencies,
    @Assisted private val apiAccessManager: ApiAccessManager,
    @Assisted private val telemetry: Telemetry
) : ApiAccess.File {
    override val fileSystemInformation: StateFlow<Map<String, FileInformation>> =
        fileDependencies.fileSystemFileInformation

    /**
     * The in-use flow is looked up with this instance as the key, the same key each operation
     * passes to useApi.
     */
    override val inUse: StateFlow<Boolean> = apiAccessManager.getAccessInUseFlow(this)

    private val internalFileAccess: InternalFileAccess = fileDependencies.internalFileAccess
    private val logger: FileLogger = fileDependencies.fileLogger

    override suspend fun read(fileId: UInt): Result<UByteArray> {
        logger.logFullFileRead(fileId)

        // The tracking id is created inside the useApi block, so any time the manager spends
        // before running the block is not measured.
        return apiAccessManager.useApi(this) {
            val trackingId = telemetry.start()
            // telemetry.end is evaluated as an argument before conversion runs, so the logged
            // duration covers only the internal read; stopTracking runs after conversion and
            // logging.
            internalFileAccess.read(fileId)
                .toReadApiResult(fileId, telemetry.end(trackingId))
                .also { telemetry.stopTracking(trackingId) }
        }
    }

    override suspend fun readPartial(fileId: UInt, start: UInt, length: UInt): Result<UByteArray> {
        logger.logPartialFileRead(fileId, start, length)

        return apiAccessManager.useApi(this) {
            val trackingId = telemetry.start()
            internalFileAccess.readPartial(fileId, start, length)
                .toReadApiResult(fileId, telemetry.end(trackingId))
                .also { telemetry.stopTracking(trackingId) }
        }
    }

    override suspend fun write(fileId: UInt, data: UByteArray): Result<Unit> {
        logger.logFullFileWrite(fileId)

        return apiAccessManager.useApi(this) {
            val trackingId = telemetry.start()
            internalFileAccess.write(fileId, data)
                .toWriteApiResult(fileId, telemetry.end(trackingId))
                .also { telemetry.stopTracking(trackingId) }
        }
    }

    override suspend fun writePartial(
        fileId: UInt,
        fullFileData: UByteArray,
        start: UInt,
        length: UInt
    ): Result<Unit> {
        logger.logPartialFileWrite(fileId, start, length)

        return apiAccessManager.useApi(this) {
            val trackingId = telemetry.start()
            internalFileAccess.writePartial(fileId, fullFileData, start, length)
                .toWriteApiResult(fileId, telemetry.end(trackingId))
                .also { telemetry.stopTracking(trackingId) }
        }
    }

    /**
     * The order of steps matters here: the success is logged, the result is mapped to its content,
     * and any exception is replaced by mapReadError's result before onFailure runs. Failure logs
     * therefore show the mapped error: a MemoryAccessCommunicationError is logged as
     * ReadFileAccessError(FileAccessDataReadError(original)).
     */
    private fun Result<FileReadSuccess>.toReadApiResult(fileId: UInt, duration: Duration?): Result<UByteArray> = this
        .onSuccess {
            logger.logFileReadSuccess(
                it.fileId,
                it.address,
                it.length,
                it.offset,
                it.crc32,
                duration
            )
        }
        .map { it.content }
        .let { result ->
            result.exceptionOrNull()?.let { Result.failure<UByteArray>(mapReadError(it)) } ?: result
        }
        .onFailure {
            logger.logFileReadFailure(fileId, it)
        }

    /**
     * This works like toReadApiResult, but the success value is dropped to Unit and failures go
     * through mapWriteError before they are logged.
     */
    private fun Result<FileWriteSuccess>.toWriteApiResult(fileId: UInt, duration: Duration?): Result<Unit> = this
        .onSuccess {
            logger.logFileWriteSuccess(
                it.fileId,
                it.address,
                it.length,
                it.crc32,
                it.offset,
                duration
            )
        }
        .map { }
        .let { result ->
            result.exceptionOrNull()?.let { Result.failure<Unit>(mapWriteError(it)) } ?: result
        }
        .onFailure {
            logger.logFileWriteFailure(fileId, it)
        }

    /**
     * A bad file id, a missing file or an out-of-range span counts as a bad request. A
     * communication error is wrapped twice, and any other error is wrapped once as a read error.
     */
    private fun mapReadError(error: Throwable): Throwable {
        return when (error) {
            is FileAccessAllocationError.FileAccessFileIdOutOfRangeError -> BadRequestFileAccessError(error)
            is FileAccessAllocationError.FileAccessFileDoesNotExistError -> BadRequestFileAccessError(error)
            is FileAccessOutOfRangeError -> BadRequestFileAccessError(error)
            is MemoryAccessCommunicationError -> ReadFileAccessError(FileAccessDataReadError(error))
            else -> ReadFileAccessError(error)
        }
    }

    /**
     * This mirrors mapReadError, but communication errors and all other errors become write
     * errors.
     */
    private fun mapWriteError(error: Throwable): FileAccessError {
        return when (error) {
            is FileAccessAllocationError.FileAccessFileIdOutOfRangeError -> BadRequestFileAccessError(error)
            is FileAccessAllocationError.FileAccessFileDoesNotExistError -> BadRequestFileAccessError(error)
            is FileAccessOutOfRangeError -> BadRequestFileAccessError(error)
            is MemoryAccessCommunicationError -> WriteFileAccessError(FileAccessDataWriteError(error))
            else -> WriteFileAccessError(error)
        }
    }
}
