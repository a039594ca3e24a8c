/*
 * Gates SAM object reads, writes and subscriptions for one device behind an ApiAccessManager.
 * Reads and writes run inside useApi, then an ApiNotAvailableForUseError is rewritten into a read-
 * or write-specific error before logging, while other failures pass through unchanged.
 * Subscriptions instead take a use handle from increaseUses, keep it in a mutex-guarded list, and
 * give it back when the returned flow completes. Each decrease expects an earlier increase, and a
 * decrease with no handle left throws.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.ApiAccess
import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.device.ApiNotAvailableForUseError
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.notifications.subscribeImmediatelyUnsubscribingOnCompletion
import com.galvemex.mobilecore.device.sam.notifications.subscribeUnsubscribingOnCompletion
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The four assisted arguments are supplied per instance when the factory creates it, while the
 * logger factory comes from the dependency graph.
 */
internal class SamAccessImpl @AssistedInject constructor(
    @Assisted
    serialNumber: SerialNumber,
    @Assisted
    override val supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    @Assisted
    private val apiAccessManager: ApiAccessManager,
    @Assisted
    private val samDependencies: SamDependencies,
    samAccessLoggerFactory: SamAccessLoggerFactory,
) : ApiAccess.Sam {

    private val logger = samAccessLoggerFactory.create(serialNumber)

    override val inUse: StateFlow<Boolean> = apiAccessManager.getAccessInUseFlow(this)

    private val useHandleMutex = Mutex()
    /**
     * Handles are kept in the order they were acquired, and each decrease releases the oldest one
     * whichever subscription ended, so only the count ties handles to subscriptions.
     */
    private val useHandles = mutableListOf<ApiAccessManager.IncreaseHandle>()

    override suspend fun read(request: SamReadRequest): Result<DeviceObject> {
        val requests = listOf(request)

        logger.logRead(requests)
        return apiAccessManager.useApi(this) {
            // The single read reuses the list reader and keeps the first result; a failed Result
            // passes through map untouched.
            samDependencies.samReader.readObjects(requests).map { it.first() }
        }.mapReadError(requests).logError { logger.logErrorRead(requests, it) }
    }

    override suspend fun read(requests: List<SamReadRequest>): Result<List<DeviceObject>> {
        logger.logRead(requests)
        return apiAccessManager.useApi(this) {
            samDependencies.samReader.readObjects(requests)
        }.mapReadError(requests).logError { logger.logErrorRead(requests, it) }
    }

    override suspend fun write(request: SamWriteRequest): Result<Unit> {
        val requests = listOf(request)

        logger.logWrite(requests)
        return apiAccessManager.useApi(this) {
            samDependencies.samWriter.writeObjects(requests)
        }.mapWriteError(requests).logError { logger.logErrorWrite(requests, it) }
    }

    override suspend fun write(requests: List<SamWriteRequest>): Result<Unit> {
        logger.logWrite(requests)
        return apiAccessManager.useApi(this) {
            samDependencies.samWriter.writeObjects(requests)
        }.mapWriteError(requests).logError { logger.logErrorWrite(requests, it) }
    }

    override suspend fun subscribe(deviceObjectIds: Set<DeviceObjectId>): Flow<List<DeviceObject>> {
        logger.logSubscribe(deviceObjectIds)
        increaseSubscribeUses()
            .onFailure { error ->
                logger.logErrorSubscribe(deviceObjectIds, error)
                // No handle was added on this path, so nothing is released. The caller still gets
                // a flow and sees SubscribeSamAccessError only when it collects.
                return flow { throw SubscribeSamAccessError(error) }
            }

        // If cancellation arrives while the flow is being built, the handle taken above is
        // released before the cancellation is rethrown.
        return try {
            val samSubscriptionsManager = samDependencies.samSubscriptionsManager

            // catch sits before onCompletion, so an upstream error is logged and rethrown and
            // still reaches onCompletion. The handle is then released on normal end, error or
            // cancelled collection.
            samSubscriptionsManager.subscribeUnsubscribingOnCompletion(deviceObjectIds)
                .map { it.getOrThrow() }
                .catch { throwable -> logger.logErrorSubscribe(deviceObjectIds, throwable); throw throwable }
                .onCompletion { decreaseSubscribeUses() }
        } catch (exception: CancellationException) {
            decreaseSubscribeUses()
            throw exception
        }
    }

    /**
     * Unlike subscribe, a failure here comes back as a Result rather than a throwing flow. When
     * the manager's immediate subscribe fails, the handle is released at once; otherwise it is
     * released when the returned flow completes.
     */
    internal suspend fun subscribeImmediately(ids: Set<DeviceObjectId>): Result<Flow<List<DeviceObject>>> {
        increaseSubscribeUses()
            .onFailure { error ->
                logger.logErrorSubscribe(ids, error)
                return Result.failure(SubscribeSamAccessError(error))
            }

        val samSubscriptionsManager = samDependencies.samSubscriptionsManager

        return samSubscriptionsManager.subscribeImmediatelyUnsubscribingOnCompletion(ids)
            .map { flow ->
                flow.map { it.getOrThrow() }
                    .onCompletion { decreaseSubscribeUses() }
            }
            .onFailure { throwable -> decreaseSubscribeUses(); logger.logErrorSubscribe(ids, SubscribeSamAccessError(throwable)) }
    }

    private suspend fun increaseSubscribeUses(): Result<Unit> {
        // NonCancellable keeps a cancelled caller from getting a handle from the manager without
        // it being recorded in useHandles.
        return withContext(NonCancellable) {
            useHandleMutex.withLock {
                apiAccessManager.increaseUses(this@SamAccessImpl)
                    .map {
                        useHandles.add(it)
                        Unit
                    }
            }
        }
    }

    private suspend fun decreaseSubscribeUses() {
        withContext(NonCancellable) {
            // The lock covers only the list; the manager call runs outside it. getOrThrow rethrows
            // a failed decrease to the caller.
            val handle = useHandleMutex.withLock { useHandles.removeFirstOrNull() }
                ?: error("Unexpected decrease when all handles are already removed")
            apiAccessManager.decreaseUses(this@SamAccessImpl, handle)
                .getOrThrow()
        }
    }

    /**
     * Example: a three-request read failing with ApiNotAvailableForUseError becomes
     * MultipleReadSamAccessError holding three failures carrying that same error. One request
     * gives ReadSamAccessError, and an empty list gives a multiple error with no entries.
     */
    private fun <T> Result<T>.mapReadError(requests: List<SamReadRequest>) = when {
        this.isSuccess -> this
        this.exceptionOrNull() is ApiNotAvailableForUseError && requests.size == 1 -> {
            Result.failure(ReadSamAccessError(this.exceptionOrNull() as ApiNotAvailableForUseError))
        }
        this.exceptionOrNull() is ApiNotAvailableForUseError && requests.size != 1 -> {
            Result.failure(MultipleReadSamAccessError(requests.map { Result.failure(this.exceptionOrNull() as ApiNotAvailableForUseError) }))
        }
        else -> this
    }

    /**
     * Mirrors mapReadError for writes. One request gives WriteSamAccessError, several give one
     * failure per request, and errors of any other type are returned as they are.
     */
    private fun <T> Result<T>.mapWriteError(requests: List<SamWriteRequest>) = when {
        this.isSuccess -> this
        this.exceptionOrNull() is ApiNotAvailableForUseError && requests.size == 1 -> {
            Result.failure(WriteSamAccessError(this.exceptionOrNull() as ApiNotAvailableForUseError))
        }
        this.exceptionOrNull() is ApiNotAvailableForUseError && requests.size != 1 -> {
            Result.failure(MultipleWriteSamAccessError(requests.map { Result.failure(this.exceptionOrNull() as ApiNotAvailableForUseError) }))
        }
        else -> this
    }
}
