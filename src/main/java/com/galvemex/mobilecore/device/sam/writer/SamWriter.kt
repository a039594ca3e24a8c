/*
 * Validates and sends write requests for device objects to a connected device, then keeps a local
 * cache and the atomic-access state in step with the outcome. A call to writeObjects checks the
 * connection and every request, turns each request into one or more HP requests, bumps the cached
 * transaction and persistent-access counters, sends everything in one batch and then checks that
 * each HP request got one response. On success, persistent objects are cached and pushed to active
 * subscriptions. On failure, the counter bumps are reverted, cached persistent objects are
 * invalidated, and the error is wrapped per original request. A count of open atomic accesses
 * drives the isAtomicAccessInProgress flow, and it is reset when the cached boot cycle ID changes
 * across reconnects.
 */
package com.galvemex.mobilecore.device.sam.writer

import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.AaActionType
import com.galvemex.communicationtypes.generated.AtomicAccessActionDeviceObject
import com.galvemex.communicationtypes.generated.ConfigTransactionAction
import com.galvemex.communicationtypes.generated.ConfigTransactionActionDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.volatility
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.fullyBootedSanityCheck
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.ArraySamWriteRequest
import com.galvemex.mobilecore.device.sam.BadRequestSamAccessError
import com.galvemex.mobilecore.device.sam.MultipleWriteSamAccessError
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.SamWriteArrayExceededNumberOfObjectsToWriteError
import com.galvemex.mobilecore.device.sam.SamWriteDeviceObjectNotSupportedError
import com.galvemex.mobilecore.device.sam.SamWriteEmptyRequestError
import com.galvemex.mobilecore.device.sam.SamWriteRequest
import com.galvemex.mobilecore.device.sam.SamWriteSerializationError
import com.galvemex.mobilecore.device.sam.SamWriteUnexpectedNumberOfResponsesError
import com.galvemex.mobilecore.device.sam.SingularSamWriteRequest
import com.galvemex.mobilecore.device.sam.WriteSamAccessError
import com.galvemex.mobilecore.device.sam.cache.SamCache
import com.galvemex.mobilecore.device.sam.notifications.SamSubscription
import com.galvemex.mobilecore.device.sam.SamRequestValidator
import com.galvemex.mobilecore.device.sam.payload.SamRequestValidatorFactory
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class SamWriter @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    @Assisted scope: CoroutineScope,
    @Assisted private val connectionState: StateFlow<Connection.ConnectionState>,
    @Assisted private val protocolRouter: ProtocolRouter,
    @Assisted private val supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    @Assisted private val activeSubscriptions: StateFlow<List<SamSubscription>>,
    @Assisted private val samCache: SamCache,
    samWriteHpRequestCreatorFactory: SamWriteHpRequestCreatorFactory,
    samRequestValidatorFactory: SamRequestValidatorFactory,
    samWriterLoggerFactory: SamWriterLoggerFactory,
) {
    /**
     * The creator gets the router's HP PDU limit, and its array path returns a list, so one array
     * write can become several HP requests.
     */
    private val samWriteHpRequestCreator = samWriteHpRequestCreatorFactory.create(
        hpMaxPdus = protocolRouter.hpMaxPdus,
    )
    private val samRequestValidator = samRequestValidatorFactory.create(supportedObjects)
    private val logger = samWriterLoggerFactory.create(serialNumber)

    /**
     * Boot cycle ID seen at the last Connected state; the -1 sentinel means none has been recorded
     * yet, and only resetAtomicAccessOnReboot reads or writes it.
     */
    private var bootCycle: Long = UNINITIALIZED_BOOT_CYCLE_ID
    /**
     * Number of atomic accesses started by successful writes and not yet ended;
     * isAtomicAccessInProgress is derived from its transitions to and from zero.
     */
    private val atomicAccessesCount = MutableStateFlow(0)

    private val _isAtomicAccessInProgress = MutableStateFlow(false)
    val isAtomicAccessInProgress: StateFlow<Boolean> = _isAtomicAccessInProgress

    /**
     * Runs for the lifetime of scope; because connectionState is a StateFlow, the check runs when
     * the state changes to a Connected value, not on every repeated read.
     */
    init {
        connectionState
            .filterIsInstance<Connection.ConnectionState.Connected>()
            .onEach { resetAtomicAccessOnReboot() }
            .launchIn(scope)
    }

    suspend fun writeObjects(samWriteRequests: List<SamWriteRequest>): Result<Unit> {
        // mapToPublicError is inline, so the lambda's return leaves writeObjects; the input is
        // always a failure, so the result's exceptionOrNull() is non-null here.
        connectionState.fullyBootedSanityCheck().onFailure { sanityCheckError ->
            return Result.failure(
                mapToPublicError(Result.failure<Unit>(sanityCheckError), samWriteRequests).exceptionOrNull()!!
            )
        }

        if (samWriteRequests.isEmpty()) {
            return Result.failure(BadRequestSamAccessError(SamWriteEmptyRequestError))
        }

        // Stops at the first request that is unsupported, out of range or fails to serialize, so
        // nothing is sent and no counter is touched when any request is bad.
        val internalWriteRequests = convertSamRequestsToInternalRequests(samWriteRequests)
            .onFailure { failure ->
                logger.logErrorCreatingInternalRequests(failure)
            }.getOrElse { failure ->
                return Result.failure(failure)
            }

        // START_P_WRITE and END atomic actions and OPEN config transactions are counted on the
        // original requests, before sending, so the same numbers can be used to revert the cache
        // if the send fails.
        val atomicAccessStartRequestsCount = countAtomicAccessStartRequests(samWriteRequests)
        val atomicAccessEndRequestsCount = countAtomicAccessEndRequests(samWriteRequests)
        val configTransactionsCount = countConfigTransactionsRequests(samWriteRequests)

        // Transaction-ID and Persistent-Access-ID get incremented before sending.
        // Invalidation and decrementing happens in the error case below
        increaseSamCachePersistentCounts(configTransactionsCount, atomicAccessStartRequestsCount)
        // Marked in progress before sending, so observers see the atomic access as started while
        // the batch is in flight.
        updateAtomicAccessCount(atomicAccessStartRequestsCount)

        // Order is kept: each internal request's HP requests stay adjacent and in request order,
        // which matchRequestsToResponses relies on when splitting the responses.
        val allHpRequests: List<HpRequest> = internalWriteRequests.flatMap { it.hpRequests }

        // A failed send reverts the counters first and only then builds the public error, so the
        // cache is consistent whatever error is returned.
        val responses = protocolRouter.send(allHpRequests).getOrElse { error ->
            onWriteError(configTransactionsCount, atomicAccessStartRequestsCount)
            return handleWriteError(error, samWriteRequests, internalWriteRequests)
        }

        logger.logWriteReceivedResponses(samWriteRequests, responses.size)

        // Ended atomic accesses are counted down only once the send has returned responses, and
        // this happens before the response-count check below.
        updateAtomicAccessCount(-atomicAccessEndRequestsCount)

        // Example: two requests mapped to 2 and 1 HP requests need exactly 3 responses; any other
        // count is treated as a failed write.
        if (responses.size != getTotalNumberOfRequests(internalWriteRequests)) {
            onWriteError(configTransactionsCount, atomicAccessStartRequestsCount)
            // Sanity check: every request must get exactly one response.
            return mapToPublicError(
                Result.failure<Nothing>(
                    SamWriteUnexpectedNumberOfResponsesError(
                        requests = getTotalNumberOfRequests(internalWriteRequests),
                        responses = responses.size,
                    )
                ),
                samWriteRequests
            )
        }
        // Persistent objects reach the cache only after the send and the count check have passed.
        cachePersistentRequests(samWriteRequests)

        // Each active subscription is notified with the persistent objects of this batch, even
        // when the list is empty; only the subscriptions present at this moment are notified.
        samWriteRequests.map { it.deviceObject }
            .filter { it.id.volatility == Volatility.PERSISTENT }
            .let { persistentRequests ->
                activeSubscriptions.value.forEach { samSubscription ->
                    samSubscription.notify(persistentRequests)
                }
            }
        return Result.success(Unit)
    }

    private fun countAtomicAccessStartRequests(samWriteRequests: List<SamWriteRequest>): Int {
        return countAtomicAccessRequests(samWriteRequests, AaActionType.START_P_WRITE)
    }

    private fun countAtomicAccessEndRequests(samWriteRequests: List<SamWriteRequest>): Int {
        return countAtomicAccessRequests(samWriteRequests, AaActionType.END)
    }

    private fun countAtomicAccessRequests(
        samWriteRequests: List<SamWriteRequest>,
        action: AaActionType,
    ): Int {
        // Only atomic-access objects whose action equals the given one are counted; other device
        // objects in the batch are ignored.
        return samWriteRequests.map { it.deviceObject }
            .filterIsInstance<AtomicAccessActionDeviceObject>()
            .count { objectToWrite ->
                objectToWrite.content.aaAction == action
            }
    }

    private fun countConfigTransactionsRequests(samWriteRequests: List<SamWriteRequest>): Int {
        // Only OPEN actions are counted, by comparing the underlying values, as those are what
        // increase the cached transaction ID.
        return samWriteRequests.map { it.deviceObject }
            .filterIsInstance<ConfigTransactionActionDeviceObject>()
            .count { objectToWrite ->
                objectToWrite.content.configTransactionAction.value == ConfigTransactionAction.OPEN.value
            }
    }

    private fun increaseSamCachePersistentCounts(configTransactionsCount: Int, atomicAccessStartRequestsCount: Int) {
        // Example: transactionId 5 with two OPEN requests becomes 7, and persistentAccessId 3 with
        // one START_P_WRITE becomes 4; onWriteError subtracts the same amounts.
        samCache.update {
            it.copy(
                transactionId = it.transactionId + configTransactionsCount,
                persistentAccessId = it.persistentAccessId + atomicAccessStartRequestsCount,
            )
        }
    }

    private suspend fun onWriteError(configTransactionsCount: Int, atomicAccessStartRequestsCount: Int) {
        // Clear the local atomic access state started by the failed request
        if (atomicAccessStartRequestsCount > 0) {
            // Clears the whole atomic-access count, not only the accesses this batch started.
            resetAtomicAccess()
        }

        if (atomicAccessStartRequestsCount > 0 || configTransactionsCount > 0) {
            // Revert the counters that were increased before sending
            samCache.update {
                // Undoes exactly what increaseSamCachePersistentCounts added for this batch, using
                // the same counts computed in writeObjects.
                val previousPersistentAccessId = it.persistentAccessId - atomicAccessStartRequestsCount
                it.copy(
                    persistentAccessId = previousPersistentAccessId,
                    transactionId = it.transactionId - configTransactionsCount
                )
            }
            // Invalidate the cached persistent objects, so they get read from the device again.
            samCache.invalidate(Volatility.PERSISTENT)
            logger.logInvalidatePersistentObjectsOnWriteError()
        }
    }

    /**
     * Updates the number of atomic accesses currently ongoing and changes the atomic access in progress state accordingly.
     *
     * @param countChange The variation in the number of ongoing atomic access. Positive for starting new atomic accesses
     * and negative for given atomic accesses that just ended.
     */
    @Synchronized
    private fun updateAtomicAccessCount(countChange: Int) {
        // Taken before the update so the transition check below compares the count before and
        // after this change.
        val originalCount = atomicAccessesCount.value
        var newCount = 0
        var updated = false
        // Retries compareAndSet until no other writer changed the value between the read and the
        // set.
        while (!updated) {
            val previousCount = atomicAccessesCount.value
            newCount = previousCount + countChange
            updated = atomicAccessesCount.compareAndSet(previousCount, newCount)
        }

        // The flag changes only at the edges: 0 to 2 after starting two accesses sets it true, 1
        // to 0 after ending the last one sets it false, and 1 to 2 leaves it unchanged.
        if (originalCount == 0 && newCount > 0) {
            _isAtomicAccessInProgress.value = true
            logger.logAtomicAccessInProgressStart()
        } else if (originalCount != 0 && newCount == 0) {
            _isAtomicAccessInProgress.value = false
            logger.logAtomicAccessInProgressEnd()
        }
    }

    /**
     * Checks if a BootCycleID has changed (i.e. that there was a reboot of the device)
     * and reset the atomic access mode if it is the case.
     */
    private fun resetAtomicAccessOnReboot() {
        // Read from the cache state at the moment the Connected state arrives, so it reflects
        // whatever the cache holds then.
        val bootCycleId = samCache.state.value.bootCycleId
        // Initialization: if no bootCycleId was stored, store the current one
        if (bootCycle == UNINITIALIZED_BOOT_CYCLE_ID) {
            // On the first connection the current ID is only recorded, so the comparison below
            // cannot match and nothing is reset.
            bootCycle = bootCycleId
        }
        // If the stored bootCycleId differs from the current one, it means a reboot occurred; we need to reset the atomic
        // access mode
        if (bootCycle != bootCycleId) {
            bootCycle = bootCycleId
            logger.logAtomicAccessInProgressReset()
            resetAtomicAccess()
        }
    }

    /**
     * Cleans up the atomic accesses internal values and state
     */
    private fun resetAtomicAccess() {
        // Sets both values directly without going through updateAtomicAccessCount, so no start or
        // end transition is logged.
        atomicAccessesCount.value = 0
        _isAtomicAccessInProgress.value = false
    }

    private suspend fun cachePersistentRequests(samWriteRequests: List<SamWriteRequest>) {
        // Only objects whose ID is classed as persistent are cached; volatile writes are sent but
        // not stored.
        samWriteRequests
            .filter { it.deviceObject.id.volatility == Volatility.PERSISTENT }
            .map { it.deviceObject }
            .also { persistentRequests ->
                samCache.putAllAndInvalidateNotifiable(persistentRequests)
            }
    }

    private fun handleWriteError(
        throwable: Throwable,
        originalRequests: List<SamWriteRequest>,
        internalRequests: List<InternalWriteRequest>,
    ): Result<Unit> {
        // Only HpMultipleRequestsError carries per-request results that can be matched back; any
        // other error is applied to every original request.
        return when (throwable) {
            is HpMultipleRequestsError -> {
                val totalNumberOfRequests = getTotalNumberOfRequests(internalRequests)
                val totalNumberOfResponses = throwable.results.size

                // When the result count matches, each original request gets its own outcome
                // instead of one shared error.
                if (totalNumberOfResponses == totalNumberOfRequests) {
                    val responseResults = matchRequestsToResponses(internalRequests, throwable.results)

                    // One result means one original request, so it is reported as a single write
                    // error; the cause is non-null only when that result is a failure.
                    if (responseResults.size == 1) {
                        Result.failure(WriteSamAccessError(cause = responseResults.first().exceptionOrNull()!!))
                    } else {
                        Result.failure(MultipleWriteSamAccessError(responseResults))
                    }
                } else {
                    // Sanity check: every request must get exactly one response.
                    mapToPublicError(
                        Result.failure<Nothing>(
                            SamWriteUnexpectedNumberOfResponsesError(
                                requests = totalNumberOfRequests,
                                responses = totalNumberOfResponses,
                            )
                        ),
                        originalRequests
                    )
                }
            }
            else -> {
                mapToPublicError(Result.failure<Unit>(throwable), originalRequests)
            }
        }
    }

    /**
     * At this point, we know that the request and responses size are matching, and that they're already ordered correctly
     */
    private fun matchRequestsToResponses(
        requests: List<InternalWriteRequest>,
        responses: List<Result<HpCommandResponse>>,
    ): List<Result<Unit>> {
        // A mutable copy consumed from the front: each internal request takes its share and
        // removes it, so the next one starts at its own responses.
        val responsesIterator = responses.toMutableList()

        // Example: HP request counts [2, 1] with responses [ok, fail, ok] give failure (first two
        // contain a failure) then success (the last ok).
        return requests.map { internalRequest ->
            val numberOfMatchingResponses = internalRequest.hpRequests.size
            val requestMatchingResponses = responsesIterator.take(numberOfMatchingResponses)

            // take returns fewer items only when the list runs out, so this branch reports a short
            // share instead of reading past the end.
            if (numberOfMatchingResponses != requestMatchingResponses.size) {
                // sanity check: we can't go out of bounds here
                val error = WriteSamAccessError(
                    SamWriteUnexpectedNumberOfResponsesError(
                        requests = numberOfMatchingResponses,
                        responses = requestMatchingResponses.size,
                    )
                )
                Result.failure(error)
            } else {
                // Remove the matching responses from the iterator
                responsesIterator.subList(0, numberOfMatchingResponses).clear()

                // if all of them are successful, the whole request is successful, else it's not
                val firstError = requestMatchingResponses.firstOrNull { it.isFailure }
                // The first failing response's exception becomes the request's error; later
                // failures in the same share are dropped.
                if (firstError != null) {
                    Result.failure(firstError.exceptionOrNull()!!)
                } else {
                    Result.success(Unit)
                }
            }
        }
    }

    /**
     * The return inside map is non-local, so the first failing request ends the whole conversion
     * with that failure.
     */
    private fun convertSamRequestsToInternalRequests(samWriteRequests: List<SamWriteRequest>): Result<List<InternalWriteRequest>> {
        return Result.success(
            samWriteRequests.map { samWriteRequest ->
                inputSanityCheck(samWriteRequest).onFailure { failure ->
                    return Result.failure(failure)
                }
                // Only the HP request building is inside the try; any exception thrown there
                // becomes a serialization error marked as a bad request.
                try {
                    when (samWriteRequest) {
                        is SingularSamWriteRequest -> {
                            InternalWriteRequest(
                                samWriteRequest,
                                listOf(
                                    samWriteHpRequestCreator.createSingularObjectHpRequest(samWriteRequest.deviceObject)
                                )
                            )
                        }

                        is ArraySamWriteRequest -> {
                            // startingAt is converted to Int before being handed to the array
                            // request builder.
                            InternalWriteRequest(
                                samWriteRequest,
                                samWriteHpRequestCreator.createArrayObjectHpRequest(
                                    samWriteRequest.deviceObject,
                                    samWriteRequest.startingAt.toInt()
                                )
                            )
                        }
                    }
                } catch (exception: Exception) {
                    return Result.failure(
                        BadRequestSamAccessError(
                            SamWriteSerializationError(
                                cause = exception
                            )
                        )
                    )
                }
            }
        )
    }

    /**
     * The when is exhaustive over the two request kinds, so a new kind has to be handled here and
     * in the conversion.
     */
    private fun inputSanityCheck(request: SamWriteRequest): Result<Unit> {
        return when (request) {
            is SingularSamWriteRequest ->
                inputSanityCheckSingular(samWriteRequest = request)
            is ArraySamWriteRequest ->
                inputSanityCheckArray(samWriteRequest = request)
        }
    }

    private fun inputSanityCheckSingular(samWriteRequest: SingularSamWriteRequest): Result<Unit> {
        // Unsupported IDs are rejected before any HP request is built.
        if (!samRequestValidator.isObjectSupported(samWriteRequest.deviceObject.id)) {
            return Result.failure<Unit>(
                BadRequestSamAccessError(SamWriteDeviceObjectNotSupportedError(samWriteRequest.deviceObject.id))
            )
        }
        return Result.success(Unit)
    }

    private fun inputSanityCheckArray(samWriteRequest: ArraySamWriteRequest): Result<Unit> {
        val objectToWriteId = samWriteRequest.deviceObject.id
        if (!samRequestValidator.isObjectSupported(objectToWriteId)) {
            return Result.failure<Unit>(
                BadRequestSamAccessError(SamWriteDeviceObjectNotSupportedError(objectToWriteId))
            )
        }

        // The selector's offset and count describe the slice of the array being written and are
        // checked together against the object's size.
        val offset = samWriteRequest.deviceObject.selector.offset
        val count = samWriteRequest.deviceObject.selector.count
        // On failure the error reports the expected item count from supportedObjects, which
        // assumes the object is present and has an item count.
        if (!samRequestValidator.isArraySizeValid(objectToWriteId, offset, count)) {
            return Result.failure<Unit>(
                BadRequestSamAccessError(
                    SamWriteArrayExceededNumberOfObjectsToWriteError(
                        objectToWriteId = objectToWriteId,
                        offset = offset,
                        count = count,
                        numberOfItemsExpected = supportedObjects.value[objectToWriteId]!!.itemCountDescriptor.itemCount!!,
                    )
                )
            )
        }
        return Result.success(Unit)
    }

    /**
     * Sums HP requests over all internal requests, e.g. sizes [2, 1, 3] give 6, the number of
     * responses expected.
     */
    private fun getTotalNumberOfRequests(requests: List<InternalWriteRequest>): Int {
        return requests.fold(0) { sum, request ->
            sum + request.hpRequests.size
        }
    }

    /**
     * Inline so the return inside onFailure exits this function; a success value passes through
     * unchanged.
     */
    private inline fun <T> mapToPublicError(value: Result<T>, requests: List<SamWriteRequest>): Result<T> {
        return value
            .onFailure { throwable ->
                return Result.failure<T>(
                    if (requests.size == 1) {
                        WriteSamAccessError(cause = throwable)
                    } else {
                        // Each original request gets the same failure, e.g. three requests give a
                        // list of three identical failures.
                        MultipleWriteSamAccessError(requests.map { Result.failure<Unit>(throwable) })
                    }
                )
            }
    }

    /**
     * Pairs an original request with the HP requests built from it, which is how responses are
     * grouped back per request.
     */
    private data class InternalWriteRequest(
        val originalRequest: SamWriteRequest,
        val hpRequests: List<HpRequest>,
    )

    private companion object {
        /**
         * Negative sentinel that marks bootCycle as not yet recorded.
         */
        const val UNINITIALIZED_BOOT_CYCLE_ID = -1L
    }
}
