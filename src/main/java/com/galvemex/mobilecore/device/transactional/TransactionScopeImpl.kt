/*
 * Runs a transaction's writes (SAM object batches, whole files and partial files) and records
 * whether any of them may have changed persistent state. Each write first checks the disposed flag
 * under the mutex. It then delegates to the SAM writer or to file access and passes the Result
 * through trackPersistencyModifications. SAM batches that touch persistent objects are framed by
 * atomic-access start and end requests.
 */
package com.galvemex.mobilecore.device.transactional

import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.AaActionType
import com.galvemex.communicationtypes.generated.AtomicAccessAction
import com.galvemex.communicationtypes.generated.AtomicAccessActionDeviceObject
import com.galvemex.communicationtypes.generated.volatility
import com.galvemex.mobilecore.device.file.InternalFileAccess
import com.galvemex.mobilecore.device.sam.MultipleWriteSamAccessError
import com.galvemex.mobilecore.device.sam.SamDependencies
import com.galvemex.mobilecore.device.sam.SamWriteRequest
import com.galvemex.mobilecore.device.sam.SingularSamWriteRequest
import com.galvemex.mobilecore.device.sam.writer.SamWriter
import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilecore.utils.findCause

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Both arguments come per instance through Dagger assisted injection, and only the SAM writer is
 * kept from samDependencies.
 */
class TransactionScopeImpl @AssistedInject internal constructor(
    @Assisted samDependencies: SamDependencies,
    @Assisted private val internalFileAccess: InternalFileAccess
) : TransactionScope {

    private val samWriter: SamWriter = samDependencies.samWriter
    /**
     * Guards only isDisposed, and the lock is released before the write itself runs.
     */
    private val mutex = Mutex()
    private var isDisposed: Boolean = false
    /**
     * Once this is true it is never reset here, because later checks are skipped while it is true.
     */
    var persistencyHasBeenModified: Boolean = false
        private set

    @Throws(TransactionAlreadyFinished::class)
    override suspend fun writeSamObjects(
        requests: List<SamWriteRequest>
    ): Result<Unit> {
        // Once dispose has run, this throws TransactionAlreadyFinished instead of returning a
        // failed Result.
        assertDisposed()

        // An empty batch succeeds without touching the writer or the modification flag.
        if (requests.isEmpty()) return Result.success(Unit)

        val requestsWithAtomicLocks = requests.wrapInAtomicAccess()
        // The persistent check uses the wrapped list, so result indices line up with the requests
        // actually sent.
        return samWriter
            .writeObjects(requestsWithAtomicLocks)
            .trackPersistencyModifications { throwable ->
                throwable.hasPersistentObjectBeenWritten(requestsWithAtomicLocks)
            }
    }

    @Throws(TransactionAlreadyFinished::class)
    override suspend fun writeFile(
        fileId: Int,
        data: ByteArray
    ): Result<Unit> {
        assertDisposed()

        return internalFileAccess
            .write(fileId.toUInt(), data.toUByteArray()).map { }
            .trackPersistencyModifications { throwable ->
                throwable.hasMemoryBeenWritten()
            }
    }

    @Throws(TransactionAlreadyFinished::class)
    override suspend fun writePartialFile(
        fileId: Int,
        fullFileData: ByteArray,
        start: Int,
        length: Int
    ): Result<Unit> {
        assertDisposed()

        return internalFileAccess
            .writePartial(fileId.toUInt(), fullFileData.toUByteArray(), start.toUInt(), length.toUInt()).map { }
            .trackPersistencyModifications { throwable ->
                throwable.hasMemoryBeenWritten()
            }
    }

    /**
     * Atomic lock will only be added if there are any writes to persistent memory
     */
    private fun List<SamWriteRequest>.wrapInAtomicAccess(): List<SamWriteRequest> {
        // For example, [volatile A, persistent B] becomes [START_P_WRITE, A, B, END], while a list
        // with no persistent object is returned unchanged.
        val shouldAddAtomicLock = this.any {
            it.deviceObject.id.volatility == Volatility.PERSISTENT
        }
        if (!shouldAddAtomicLock) return this

        return buildList<SamWriteRequest> {
            add(getAtomicObjectWriteRequest(AaActionType.START_P_WRITE))
            addAll(this@wrapInAtomicAccess)
            add(getAtomicObjectWriteRequest(AaActionType.END))
        }
    }

    private fun getAtomicObjectWriteRequest(actionType: AaActionType): SingularSamWriteRequest {
        return SingularSamWriteRequest(
            AtomicAccessActionDeviceObject(
                AtomicAccessAction(
                    actionType,
                    0,
                    0
                )
            )
        )
    }

    suspend fun dispose() {
        // The flag is set under the same lock that assertDisposed reads, so every later write call
        // throws.
        mutex.withLock {
            isDisposed = true
        }
    }

    @Throws(TransactionAlreadyFinished::class)
    private suspend fun assertDisposed() {
        mutex.withLock {
            if (isDisposed) {
                throw TransactionAlreadyFinished()
            }
        }
    }

    /**
     * Returns `true` if the given error contains any error that indicates
     * that something has possibly been written to memory
     */
    private fun Throwable.hasMemoryBeenWritten(): Boolean {
        // Only an HpMultipleRequestsError found through findCause counts; any other error means
        // nothing is assumed written.
        val multipleRequestsError = findCause(
            listOf(HpMultipleRequestsError::class)
        ) as? HpMultipleRequestsError ?: return false

        return multipleRequestsError.results.any {
            // Failed results and results with no command type are skipped, and one
            // WRITE_NVM_CACHED success is enough.
            val errorCommandType = it.getOrNull()?.hpCommandType ?: return@any false
            // We detected some successfully written NVM data
            errorCommandType == HpCommandType.WRITE_NVM_CACHED
        }
    }

    /**
     * Returns `true` if the given error contains any error that indicates
     * that something has possibly been written to persistent memory
     */
    private fun Throwable.hasPersistentObjectBeenWritten(
        requestsWithAtomicLocks: List<SamWriteRequest>
    ): Boolean {
        if (this is MultipleWriteSamAccessError) {
            // indexOfFirst gives -1 when no request is persistent, and getOrNull(-1) is null, so
            // the answer is false. Otherwise only the result of the first persistent request is
            // consulted.
            val deviceObjectIndex = requestsWithAtomicLocks.indexOfFirst {
                it.deviceObject.id.volatility == Volatility.PERSISTENT
            }
            return this.results.getOrNull(deviceObjectIndex)?.isSuccess ?: false
        } else {
            return false
        }
    }

    /**
     * @param checkFailureForModifications Validates the given error and returns `true` if it is certain that the
     * persistency has been modified
     */
    private fun Result<Unit>.trackPersistencyModifications(
        checkFailureForModifications: (Throwable) -> Boolean
    ): Result<Unit> {
        // Track failure but continue ¯\_(ツ)_/¯
        exceptionOrNull()?.let { throwable ->
            if (persistencyHasBeenModified) return@let

            // This is reached only while the flag is false, so a failure can set it but never
            // clear it.
            persistencyHasBeenModified = checkFailureForModifications(throwable)
        }
        // Every success sets the flag, whatever the volatility of what was written, and a failed
        // result is passed back unchanged.
        return if (this.isSuccess) {
            // We modified the persistency
            persistencyHasBeenModified = true
            Result.success(Unit)
        } else {
            this
        }
    }

}
