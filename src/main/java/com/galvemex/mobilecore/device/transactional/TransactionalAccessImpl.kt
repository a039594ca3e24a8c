/*
 * Runs a caller's operation inside a device transaction, holding exclusive API access from
 * apiAccessManager for the whole run. It writes a lock-and-open sequence through the SAM writer,
 * hands the operation a fresh transaction scope, and on success writes a commit-and-unlock
 * sequence. If the operation fails, throws, or the commit fails, the scope's persistency flag
 * picks the recovery: a device reboot or a plain close. The scope is disposed on every path once
 * it exists.
 */
package com.galvemex.mobilecore.device.transactional

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.ConfigTransactionAction
import com.galvemex.communicationtypes.generated.ConfigTransactionActionBox
import com.galvemex.communicationtypes.generated.ConfigTransactionActionDeviceObject
import com.galvemex.communicationtypes.generated.LockActionType
import com.galvemex.communicationtypes.generated.ServerLockAction
import com.galvemex.communicationtypes.generated.ServerLockActionDeviceObject
import com.galvemex.mobilecore.device.ApiAccess
import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.device.DeviceImpl
import com.galvemex.mobilecore.device.sam.SamDependencies
import com.galvemex.mobilecore.device.sam.SingularSamWriteRequest
import com.galvemex.mobilecore.device.sam.writer.SamWriter

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow

class TransactionalAccessImpl @AssistedInject internal constructor(
    @Assisted samDependencies: SamDependencies,
    @Assisted private val transactionScopeFactoryFactory: TransactionScopeImplFactory,
    @Assisted private val apiAccessManager: ApiAccessManager,
    @Assisted private val deviceImpl: DeviceImpl,
    @Assisted private val logger: TransactionalLogger,
) : TransactionalAccess, ApiAccess.Transactional {

    private val samWriter: SamWriter = samDependencies.samWriter

    override val inUse: StateFlow<Boolean> = apiAccessManager.getAccessInUseFlow(this)

    /**
     * Order matters: the lock is taken before the transaction opens, and the close list mirrors
     * this by committing before unlocking.
     */
    private val openTransactionObjects: List<SingularDeviceObject> = listOf(
        ServerLockActionDeviceObject(ServerLockAction(LockActionType.LOCK, true)),
        ConfigTransactionActionDeviceObject(ConfigTransactionActionBox(ConfigTransactionAction.OPEN)),
    )

    private val closeTransactionObjects: List<SingularDeviceObject> = listOf(
        ConfigTransactionActionDeviceObject(ConfigTransactionActionBox(ConfigTransactionAction.COMMIT)),
        ServerLockActionDeviceObject(ServerLockAction(LockActionType.UNLOCK, true)),
    )

    /**
     * Open failure wraps in OpenTransactionError, commit failure in CloseTransactionError, and a
     * thrown Throwable in ExceptionInsideLambdaError. Example: the operation returns success(5)
     * and the commit succeeds, so the result is success(5).
     */
    override suspend fun <T> executeInTransaction(operation: suspend (TransactionScope) -> Result<T>): Result<T> = apiAccessManager.useApi(this) {
        // Returning early here means no scope is created and no close or rollback is attempted.
        openTransaction().onFailure {
            return@useApi Result.failure(OpenTransactionError(it))
        }

        // A new scope is created on each call, so persistencyHasBeenModified reflects only this
        // operation.
        val scopeHandler = transactionScopeFactoryFactory.create()
        try {
            operation(scopeHandler).fold(
                onSuccess = { value ->
                    closeTransaction().fold(
                        onSuccess = { Result.success(value) },
                        onFailure = { resolveTransactionFailure(scopeHandler, CloseTransactionError(it)) },
                    )
                },
                onFailure = { resolveTransactionFailure(scopeHandler, it) },
            )
        } catch (ex: Throwable) {
            // Any Throwable from the operation or from closing becomes a failure result. Only a
            // cancellation of the caller is passed on, once the transaction is rolled back or closed.
            resolveTransactionFailure<T>(scopeHandler, ExceptionInsideLambdaError(ex))
                .also { currentCoroutineContext().ensureActive() }
        } finally {
            // Runs on every path after the scope is created, including the cancellation rethrown
            // by ensureActive.
            scopeHandler.dispose()
        }
    }

    private suspend fun openTransaction(): Result<Unit> {
        logger.logOpeningTransaction()
        return samWriter.writeObjects(
            openTransactionObjects.toSingularSamWriteRequests(),
        ).onFailure {
            logger.logOpenTransactionFailure(it)
        }.onSuccess {
            logger.logOpenTransactionSuccess()
        }
    }

    private suspend fun closeTransaction(): Result<Unit> {
        logger.logClosingTransaction()
        return samWriter.writeObjects(
            closeTransactionObjects.toSingularSamWriteRequests(),
        ).onFailure {
            logger.logClosedTransactionFailure(it)
        }.onSuccess {
            logger.logClosedTransactionSuccess()
        }
    }

    /**
     * Always yields a failure. The original throwable is kept, unless the reboot fails; then both
     * errors are wrapped in RollbackTransactionFailedError.
     */
    private suspend fun <T> resolveTransactionFailure(
        handler: TransactionScopeImpl, throwable: Throwable
    ): Result<T> {
        if (handler.persistencyHasBeenModified) {
            // Persistent changes were made; reboot the device to roll them back.
            logger.logRollbackTransaction(throwable)
            return deviceImpl.reboot().fold(
                onSuccess = { Result.failure(throwable) },
                onFailure = {
                    logger.logFinishTransactionFailed(it)
                    Result.failure(RollbackTransactionFailedError(throwable, it))
                },
            )
        } else {
            logger.logCloseOnFailure(throwable)
            // A failed close is only logged, so the caller still receives the original error.
            closeTransaction().onFailure {
                logger.logFinishTransactionFailed(it)
            }
            return Result.failure(throwable)
        }
    }

    /**
     * filterIsInstance drops any entry that is not a SingularDeviceObject. Both lists here hold
     * only singular objects, so each entry becomes one write request.
     */
    private fun List<DeviceObject>.toSingularSamWriteRequests() = filterIsInstance<SingularDeviceObject>().map {
        SingularSamWriteRequest(it)
    }
}
