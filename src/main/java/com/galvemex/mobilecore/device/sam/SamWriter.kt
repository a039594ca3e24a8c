/*
 * Turns a list of write requests into device write commands, sends them through the protocol
 * router and keeps the SAM cache in step with the outcome. writeObjects drives the path: each
 * request is validated against the supported objects, then serialized into one HpRequest
 * (singular) or several chunked HpRequests (array). Each result is wrapped with its originating
 * request in an InternalWriteRequest, so replies can be traced back. Before sending, the cache's
 * persistentAccessId and transactionId are raised by the number of atomic-start and
 * transaction-open requests; a failed or short send lowers them again and invalidates persistent
 * entries, while a complete send caches the written persistent objects.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.AaActionType
import com.galvemex.communicationtypes.generated.AtomicAccessActionDeviceObject
import com.galvemex.communicationtypes.generated.ConfigTransactionAction
import com.galvemex.communicationtypes.generated.ConfigTransactionActionDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.communicationtypes.generated.volatility
import com.galvemex.mobilecore.device.sam.cache.SamCache
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilecore.utils.toUByteArray

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlin.collections.unsigned.sliceArray
import kotlin.math.min

import kotlinx.coroutines.flow.StateFlow

/**
 * Sends write requests from the [DefaultSam] to the device, handles their errors,
 * and manages cache invalidation/update in the [DefaultSam].
 *
 * @param protocolRouter Used to forward requests to the device.
 */
internal class SamWriter @AssistedInject constructor(
    @Assisted private val protocolRouter: ProtocolRouter,
    @Assisted private val supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    @Assisted private val samCache: SamCache,
    @Assisted private val logger: SamLogger,
    private val payloadCreator: SamRequestPayloadCreator,
    samRequestValidatorFactory: SamRequestValidatorFactory,
) {

    private companion object {

        /** Maximum length of a request header (arrays) */
        const val ARRAY_HEADER_SIZE = 5

        /** Maximum length of a write confirmation response payload (arrays) */
        const val MAX_WRITE_CONFIRMATION_SIZE = 0

        /**
         * Equals 255 and is used by getMaxObjectsPerRequest only when an element's serialized
         * length is zero or negative, which avoids dividing by that length.
         */
        const val MAX_OBJECTS_PER_REQUEST: UByte = UByte.MAX_VALUE
    }

    /**
     * Built once at construction from the same supportedObjects flow that inputSanityCheckArray
     * later reads for its error details.
     */
    private val samRequestValidator: SamRequestValidator =
        samRequestValidatorFactory.create(supportedObjects)

    /**
     * See relevant interface method [Sam.writeObjects].
     */
    suspend fun writeObjects(samWriteRequests: List<SamWriteRequest>): Result<Unit> {
        // Logging happens before the empty check, so empty calls are logged too.
        logger.logWriteReceivedRequests(samWriteRequests)

        // Return immediately if the write queue is empty
        if (samWriteRequests.isEmpty()) {
            // An empty list is reported as a caller error rather than a no-op success; nothing is
            // sent and the cache is untouched.
            return Result.failure(BadRequestSamAccessError(SamWriteEmptyRequestError))
        }

        // Serialize and split requests into HpRequests
        val internalRequests = convertSamRequestsToInternalRequests(samWriteRequests).getOrElse {
            // Conversion stopped at the first bad request; the cache counters have not been
            // changed yet, so returning here needs no rollback.
            logger.logErrorCreatingRequests(it)
            return Result.failure(it)
        }

        // Count and keep track of the persistent requests that need
        // caching or invalidation.
        val numOfAtomicStartWriteRequests =
            countAtomicAccessStartRequests(samWriteRequests)
        // Only AtomicAccess START_P_WRITE and ConfigTransaction OPEN requests move the persistent
        // counters; every other request counts zero.
        val numOfTransactions =
            countConfigTransactionsRequests(samWriteRequests)

        // We increase the transaction ids of the cache already before writing the values
        increaseSamCachePersistentCounts(
            numOfTransactions,
            numOfAtomicStartWriteRequests
        )

        // Send the internal requests to the protocol router.
        val responses = protocolRouter.send(internalRequests.flatMap { it.hpRequests })
            .onSuccess { results ->
                results.map { }
            }
            // Handle errors in case there are any from the protocol router
            .getOrElse { error ->
                // In case of errors, we invalidate the persistent caches.
                invalidatePersistentCacheOnError(
                    numOfTransactions,
                    numOfAtomicStartWriteRequests
                )
                // The counters were raised before sending, so they are lowered first; the router
                // error is then mapped to per-request errors where the router supplies per-command
                // results.
                return handleWriteError(
                    error,
                    internalRequests
                )
            }

        // At this point we have responses but they might be fewer than what we expected.
        if (responses.size == getTotalNumberOfRequests(internalRequests)) {
            // Caching happens only when every HpRequest got a response; for example an array
            // request split into 3 commands plus one singular request needs exactly 4 responses.
            cachePersistentRequests(samWriteRequests)
            return Result.success(Unit)
        }

        // A short response list is handled like a failed send: the counter increase is undone and
        // persistent entries are invalidated before reporting expected versus actual counts.
        invalidatePersistentCacheOnError(
            numOfTransactions,
            numOfAtomicStartWriteRequests
        )
        return Result.failure(
            WriteSamAccessError(
                SamWriteUnexpectedNumberOfResponsesError(
                    getTotalNumberOfRequests(internalRequests),
                    responses.size,
                ),
            ),
        )
    }

    /**
     * Counts the number of Atomic access start requests.
     */
    private fun countAtomicAccessStartRequests(
        samWriteRequests: List<SamWriteRequest>
    ): Int {
        // Two atomic-access objects, one with START_P_WRITE and one with any other action, give a
        // count of 1.
        return samWriteRequests
            .map { it.deviceObject }
            // Filtering cast with `is`
            .filterIsInstance<AtomicAccessActionDeviceObject>()
            .count { it.content.aaAction == AaActionType.START_P_WRITE }
    }

    /**
     * Counts the number of config transaction requests for open.
     */
    private fun countConfigTransactionsRequests(
        samWriteRequests: List<SamWriteRequest>
    ): Int {
        return samWriteRequests
            .map { it.deviceObject }
            // Filtering cast with `is`
            .filterIsInstance<ConfigTransactionActionDeviceObject>()
            .count {
                // Compared by the enum's value field rather than by the enum constant itself.
                it.content.configTransactionAction.value == ConfigTransactionAction.OPEN.value
            }
    }

    @Suppress("ktlint:standard:max-line-length")
    private suspend fun increaseSamCachePersistentCounts(
        transactionsCount: Int,
        atomicCount: Int,
    ) {
        // Emits one copy of the current state so both ids change in a single emission; each id
        // grows by its count, e.g. transactionId 7 with 2 OPEN requests becomes 9.
        samCache.state.emit(
            samCache.state.value.copy(
                persistentAccessId = samCache.state.value.persistentAccessId + atomicCount,
                transactionId = samCache.state.value.transactionId + transactionsCount,
            ),
        )
    }

    @Suppress("ktlint:standard:max-line-length")
    private suspend fun invalidatePersistentCacheOnError(
        transactionsCount: Int,
        atomicCount: Int,
    ) {
        // With no atomic starts and no transaction opens nothing was increased before sending, so
        // the cache is left alone entirely, persistent entries included.
        if (atomicCount > 0 || transactionsCount > 0) {
            // Subtracts exactly what increaseSamCachePersistentCounts added for this call, e.g.
            // transactionId 9 back to 7.
            samCache.state.emit(
                samCache.state.value.copy(
                    persistentAccessId = samCache.state.value.persistentAccessId - atomicCount,
                    transactionId = samCache.state.value.transactionId - transactionsCount,
                )
            )
            // After the ids are restored, all cached entries of PERSISTENT volatility are
            // invalidated.
            samCache.invalidate(Volatility.PERSISTENT)
        }
    }

    /**
     * Caches the persistent requests to cache.
     */
    private suspend fun cachePersistentRequests(samWriteRequests: List<SamWriteRequest>) {
        // Only objects whose id has PERSISTENT volatility are passed on, and it is their
        // deviceObject values that go to the cache, not the requests.
        samCache.putAllAndInvalidateNotifiable(samWriteRequests
            .filter {
                it.deviceObject.id.volatility ==
                    Volatility.PERSISTENT
            }
            .map { it.deviceObject })
    }

    /**
     * Maps a router failure to the error writeObjects returns, attributing per-command results
     * back to the original requests when possible.
     */
    private fun handleWriteError(
        throwable: Throwable,
        requests: List<InternalWriteRequest>,
    ): Result<Unit> {
        // Only HpMultipleRequestsError carries per-command results; every other throwable becomes
        // a single WriteSamAccessError.
        if (throwable !is HpMultipleRequestsError) {
            return Result.failure(WriteSamAccessError(throwable))
        }

        val totalNumberOfRequests = getTotalNumberOfRequests(requests)
        val results = throwable.results

        // Matching needs one result per HpRequest in send order; when counts differ the results
        // cannot be attributed, so one count error is returned instead.
        if (results.size != totalNumberOfRequests) {
            val exception = SamWriteUnexpectedNumberOfResponsesError(
                expected = totalNumberOfRequests,
                actual = results.size,
            )
            return Result.failure(WriteSamAccessError(exception))
        }

        // Match requests to responses to retrieve the error for each individual request
        val matchedResults = matchRequestsToResponses(requests, results)

        // The matched list has one entry per original request; with a single request its own error
        // is returned unwrapped instead of a MultipleWriteSamAccessError.
        if (matchedResults.count() == 1) {
            val exception = matchedResults.first().exceptionOrNull()!!
            return Result.failure(WriteSamAccessError(exception))
        }
        // With two or more requests the list keeps input order and holds successes for requests
        // whose commands all succeeded.
        return Result.failure(MultipleWriteSamAccessError(matchedResults))
    }

    /**
     * Walks the requests in order, taking from the front as many responses as each request
     * produced HpRequests; requests with 3 and 1 commands take responses 0–2 and 3.
     */
    private fun matchRequestsToResponses(
        requests: List<InternalWriteRequest>,
        responses: List<Result<HpCommandResponse>>,
    ): List<Result<Unit>> {
        val mutableResponses = responses.toMutableList()
        return requests.map {
            val numOfRequests = it.hpRequests.size
            val responsesSlice = mutableResponses.take(numOfRequests)

            // Reached only when fewer responses remain than this request needs; that request gets
            // a count error while the mapping continues with the rest.
            if (numOfRequests != responsesSlice.size) {
                val exception = SamWriteUnexpectedNumberOfResponsesError(
                    expected = numOfRequests,
                    actual = responsesSlice.size,
                )
                return@map Result.failure(WriteSamAccessError(exception))
            }

            // Removes the consumed responses so the next request starts at its own first response.
            mutableResponses.subList(0, numOfRequests).clear()

            // A request fails if any of its chunk commands failed, and only the first failure's
            // exception is reported for it.
            val firstError = responsesSlice.firstOrNull { it.isFailure }
            if (firstError != null) {
                Result.failure(WriteSamAccessError(firstError.exceptionOrNull()!!))
            } else {
                Result.success(Unit)
            }
        }
    }

    /**
     * Processes requests in input order and stops at the first one failing validation or
     * serialization, so a partial list is never returned.
     */
    private fun convertSamRequestsToInternalRequests(requests: List<SamWriteRequest>):
        Result<List<InternalWriteRequest>> {
        val internalRequests: MutableList<InternalWriteRequest> =
            ArrayList(requests.size)

        for (request in requests) {
            val isInputValid = inputSanityCheck(request)

            if (isInputValid.isFailure) {
                return Result.failure(isInputValid.exceptionOrNull()!!)
            }

            // Exceptions from payload creation, serialization or the require in createArrayRequest
            // are all reported as a serialization bad-request error.
            try {
                internalRequests.add(
                    when (request) {
                        is SingularSamWriteRequest -> createSingularRequest(request)
                        is ArraySamWriteRequest -> createArrayRequest(request)
                    },
                )
            } catch (e: Exception) {
                return Result.failure(
                    BadRequestSamAccessError(SamWriteSerializationError(e)),
                )
            }
        }

        return Result.success(internalRequests)
    }

    /**
     * Does some sanity checks that are based on the
     * supported device objects.
     */
    private fun inputSanityCheck(request: SamWriteRequest): Result<Unit> {
        return when (request) {
            is SingularSamWriteRequest -> inputSanityCheckSingular(request)
            is ArraySamWriteRequest -> inputSanityCheckArray(request)
        }
    }

    /**
     * Singular requests are checked only for object support; there is no size check.
     */
    private fun inputSanityCheckSingular(request: SingularSamWriteRequest): Result<Unit> {
        if (!samRequestValidator.isObjectSupported(
                request.deviceObject.id
            )
        ) {
            return Result.failure(
                BadRequestSamAccessError(
                    SamWriteDeviceObjectNotSupportedError(
                        deviceObjectId = request.deviceObject.id,
                    ),
                ),
            )
        }
        return Result.success(Unit)
    }

    /**
     * Runs two checks in order: object support, then isArraySizeValid on the selector's offset and
     * count.
     */
    private fun inputSanityCheckArray(request: ArraySamWriteRequest): Result<Unit> {
        val objectId = request.deviceObject.id
        // Check if object is supported
        if (!samRequestValidator.isObjectSupported(objectId)) {
            return Result.failure(
                BadRequestSamAccessError(
                    SamWriteDeviceObjectNotSupportedError(objectId),
                ),
            )
        }

        // Check if number of objects to write is not greater than the maximum supported
        val startingAt = request.deviceObject.selector.offset
        val count = request.deviceObject.selector.count
        // The error reports the supported object's itemCount so the caller can compare it with the
        // requested offset and count.
        if (!samRequestValidator.isArraySizeValid(objectId, startingAt, count)) {
            return Result.failure(
                BadRequestSamAccessError(
                    SamWriteArrayExceededNumberOfObjectsToWriteError(
                        objectId,
                        startingAt,
                        count,
                        supportedObjects.value[objectId]!!.itemCountDescriptor.itemCount!!.toInt(),
                    ),
                ),
            )
        }

        return Result.success(Unit)
    }

    /**
     * A singular write always becomes exactly one WRITE_OBJECTS command with maximalResponseSize
     * 0.
     */
    private fun createSingularRequest(samRequest: SingularSamWriteRequest): InternalWriteRequest {
        return InternalWriteRequest(
            samRequest,
            listOf(
                HpRequest(
                    HpCommandType.WRITE_OBJECTS,
                    payloadCreator.createSingularRequestPayload(
                        deviceObject = samRequest.deviceObject,
                    ),
                    maximalResponseSize = 0,
                    null,
                ),
            ),
        )
    }

    /**
     * Splits the array into chunks of at most maxObjectsPerRequest elements, one
     * WRITE_ARRAY_OBJECTS_ELEMENTS command each. With 30 elements, a maximum of 14 and startingAt
     * 100, commands write 14 at 100, 14 at 114 and 2 at 128, slicing bytes [0,14L), [14L,28L) and
     * [28L,30L) for element length L. An empty content list yields no commands.
     */
    @Suppress("ReturnCount")
    private fun createArrayRequest(samRequest: ArraySamWriteRequest): InternalWriteRequest {
        val hpRequests: MutableList<HpRequest> = ArrayList()

        val id = samRequest.deviceObject.id
        val objectLength = id.serializedByteCount
        // Calculate how many array elements can fit in one request
        val maxObjectsPerRequest = getMaxObjectsPerRequest(objectLength)

        // Serialized once; each chunk slices from this array, so element i is taken to start at
        // byte i * objectLength.
        val serializedArrayObject = samRequest.deviceObject.serialize().toUByteArray()

        var index = 0
        var objectsLeftToSend = samRequest.deviceObject.content.size
        while (objectsLeftToSend > 0) {
            val numOfObjectsToWrite = min(objectsLeftToSend, maxObjectsPerRequest)
            // Fails when one element is longer than the per-command budget (maximum of 0). That
            // aborts the whole write through the catch in convertSamRequestsToInternalRequests.
            require(numOfObjectsToWrite > 0) { "Array element does not fit into a single request" }
            val requestSize = objectLength * numOfObjectsToWrite

            // The start index sent to the device is the request's startingAt plus the number of
            // elements already sent.
            val requestPayload = payloadCreator.createArrayRequestPayload(
                deviceObjectId = id,
                startingAt = index + samRequest.startingAt.toInt(),
                count = numOfObjectsToWrite,
                bytesToWrite =
                    serializedArrayObject.sliceArray(
                        index * objectLength until index * objectLength + requestSize,
                    ),
            )

            hpRequests.add(
                HpRequest(
                    HpCommandType.WRITE_ARRAY_OBJECTS_ELEMENTS,
                    requestPayload,
                    0,
                    null,
                ),
            )

            // Both counters advance by the chunk size, so the next slice and start index follow on
            // without gaps or overlap.
            objectsLeftToSend -= numOfObjectsToWrite
            index += numOfObjectsToWrite
        }
        return InternalWriteRequest(samRequest, hpRequests)
    }

    // Internal convenience methods

    private fun getTotalNumberOfRequests(requests: List<InternalWriteRequest>): Int {
        // The sum of HpRequests across all internal requests, which is the number of responses a
        // complete send must return.
        var numberOfHpRequests = 0
        for (request in requests) {
            numberOfHpRequests += request.hpRequests.size
        }
        return numberOfHpRequests
    }

    /**
     * Calculates how many elements of size [objectLength] can fit into a request.
     */
    @Suppress("MagicNumber")
    private fun getMaxObjectsPerRequest(objectLength: Int): Int {
        // The budget is singleCommand minus the header size, the confirmation size and 3, divided
        // by the element length using integer division; e.g. singleCommand 64 and length 4 give
        // (64 − 5 − 0 − 3) / 4 = 14.
        return if (objectLength <= 0) {
            MAX_OBJECTS_PER_REQUEST.toInt()
        } else {
            (protocolRouter.hpMaxPdus.singleCommand - ARRAY_HEADER_SIZE - MAX_WRITE_CONFIRMATION_SIZE - 3) /
                objectLength
        }
    }

    /**
     * Represents a SamWriteRequest and the corresponding HpRequest that were created from it.
     *
     * @property originalRequest the [SamWriteRequest].
     * @property hpRequests the [HpRequest]s that were created from [originalRequest].
     */
    private data class InternalWriteRequest(
        val originalRequest: SamWriteRequest,
        val hpRequests: List<HpRequest>,
    )
}
