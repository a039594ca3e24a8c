/*
 * Reads SAM objects in phases: it validates the requests and turns each one into one or more hp
 * requests. It sends only the requests whose object is not validly cached, then matches the
 * responses back to their requests and deserializes them into DeviceObjects. Fresh objects are
 * stored in samCache, and the answer for every request, cached or fresh, is read back from that
 * cache. A failure in any phase becomes a single-request or multi-request SAM access error through
 * toFinalResult, which keeps any objects that did deserialize.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.sam.cache.SamCache
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow

class SamReader @AssistedInject constructor(
    @Assisted private val protocolRouter: ProtocolRouter,
    @Assisted supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    @Assisted private val samCache: SamCache,
    @Assisted private val logger: SamLogger,
    private val samReadResponseValidator: SamReadResponseValidator,
    private val samReadResponseDeserializer: SamReadResponseDeserializer,
    samReadRequestValidatorFactory: SamReadRequestValidatorFactory,
    samInternalReadRequestCreatorFactory: SamInternalReadRequestCreatorFactory
) {

    private val samReadRequestValidator = samReadRequestValidatorFactory.create(supportedObjects)
    /**
     * hpMaxPdus is read once, when the reader is built, and the creator keeps that value for the
     * reader's lifetime.
     */
    private val samInternalReadRequestCreator =
        samInternalReadRequestCreatorFactory.create(protocolRouter.hpMaxPdus)

    /**
     * Reads a list of read requests from the SAM. Successfully read objects are stored in the [samCache].
     *
     * @param samReadRequests List of SAM read requests to read from the SAM.
     * @return On success, this function returns the successfully read or from the [samCache] fetched [DeviceObject].
     */
    suspend fun readObjects(
        samReadRequests: List<SamReadRequest>
    ): Result<List<DeviceObject>> {
        logger.logReadReceivedRequests(samReadRequests)

        // Validation Phase
        samReadRequestValidator.validate(samReadRequests).onFailure {
            // Returning here stops before anything is sent, and the validator's exception is
            // wrapped in BadRequestSamAccessError.
            return Result.failure(BadRequestSamAccessError(it))
        }

        // Creation Phase
        val internalSamReadRequests = samReadRequests.map {
            samInternalReadRequestCreator.create(it)
        }

        // Communication Phase
        val internalSamReadRequestsToRead = internalSamReadRequests.filter {
            // Requests whose object is validly cached send nothing, and their value is read back
            // from samCache at the end.
            !samCache.containsValid(it.samRequest)
        }

        val hpRequestsToSend = internalSamReadRequestsToRead.flatMap { it.hpRequests }
        // When every request is cached, the router is skipped and the empty success flows through
        // the steps below to an empty list, so the whole result comes from the cache.
        val readResult = if (hpRequestsToSend.isEmpty()) Result.success(emptyList())
        else protocolRouter.send(hpRequestsToSend)
        // map and its lambda are inline, so the return in the response validation failure handler
        // below leaves readObjects directly with the converted error and skips the fold.
        val responseToDeviceObjectResult = readResult.onSuccess { hpResponses ->
            logger.logReceivedResponses(hpResponses.size)
        }.map {
            // Responses arrive flat, in the order of hpRequestsToSend, so they are split back per
            // request in that same order.
            val responses = matchWithRequests(it, internalSamReadRequestsToRead)

            // Validation Phase
            samReadResponseValidator.validate(responses).let { validationResult ->
                validationResult.onFailure { exception ->
                    return exception.toReadSamAccessError(
                        internalSamReadRequestsToRead,
                        responses
                    )
                }
            }
            // Deserialization Phase
            val responseToDeviceObjectResult =
                responses.map { responseToDeviceObject(it) }
            responseToDeviceObjectResult
        }.fold(
            onSuccess = {
                it.toFinalResult(internalSamReadRequests)
            },
            onFailure = {
                // Handle Generic Error Result
                it.toReadSamAccessError(
                    internalSamReadRequestsToRead,
                    emptyList()
                )
            }
        )

        // Any failure from the fold is already a SAM access error and is returned as it is, with
        // nothing written to the cache.
        responseToDeviceObjectResult.onFailure {
            return Result.failure(it)
        }

       // The objects are cached first and then read back, so fresh and cached objects come out in
       // request order; a request with no cache entry is dropped by mapNotNull.
       samCache.putAll(responseToDeviceObjectResult.getOrThrow())
        return Result.success(
            internalSamReadRequests.mapNotNull {
                samCache.getValidOrInvalid(it.samRequest)
            }
        )
    }

    /**
     * Converts a [Throwable] into an appropriate [Result] of [DeviceObject]s.
     */
    private fun Throwable.toReadSamAccessError(
        requests: List<InternalSamReadRequest>,
        responses: List<InternalSamReadResponse>
    ): Result<List<DeviceObject>> =
        (
            if (this is HpMultipleRequestsError) {
                // HpMultipleRequestsError carries per-request results, so responses received
                // before the first failure are still deserialized.
                processSuccessfulResponses(this, requests)
            } else {
                // A failure is always appended, so toFinalResult always returns a failure here,
                // though the multi-request error still carries the objects that deserialized.
                filterIsDeserializable(responses.map { responseToDeviceObject(it) }) + Result.failure(
                    this
                )
            }
            ).toFinalResult(requests)

    private fun processSuccessfulResponses(
        error: HpMultipleRequestsError,
        requests: List<InternalSamReadRequest>
    ): List<Result<DeviceObject>> {
        // Only the leading run of successes is used: success, success, failure, success gives two
        // responses.
        val filtered = error.results.takeWhile { it.isSuccess }
        val filteredResponses = filtered.map { it.getOrThrow() }
        // With a shortened list, later requests get fewer responses or none; a request with none
        // fails in responseToDeviceObject and is dropped by filterIsDeserializable.
        val responses = matchWithRequests(
            filteredResponses,
            requests
        )

        // The appended exception comes from the first failure in error.results.
        error.results.forEach { result ->
            if (result.isFailure) {
                return filterIsDeserializable(responses.map { responseToDeviceObject(it) }) + Result.failure(
                    result.exceptionOrNull()!!
                )
            }
        }

        // This line is reached only when error.results holds no failure.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    private fun filterIsDeserializable(list: List<Result<DeviceObject>>): List<Result<DeviceObject>> {
        return list.filter { it.isSuccess }
    }

    /**
     * Reshapes the flat list of hp responses into a nested list of hp responses,
     * giving each request as many responses as it has hp requests.
     */
    private fun matchWithRequests(
        hpResponses: List<HpCommandResponse>,
        samReadRequests: List<InternalSamReadRequest>
    ): List<InternalSamReadResponse> {
        // Requests needing 2, 1 and 3 hp requests with 6 responses get 2, 1 and 3; with only 4
        // responses they get 2, 1 and 1.
        val remainingHpResponses = hpResponses.toMutableList()
        return samReadRequests.mapIndexed { index, request ->
            val itemResponses = if (index != samReadRequests.lastIndex) {
                val slice = remainingHpResponses.take(request.hpRequests.size)
                remainingHpResponses.removeAll(slice)
                slice
            } else {
                // The last request takes all remaining responses
                remainingHpResponses
            }
            InternalSamReadResponse(
                request.samRequest,
                request.hpRequests,
                itemResponses
            )
        }
    }

    private fun List<Result<DeviceObject>>.toFinalResult(requests: List<InternalSamReadRequest>): Result<List<DeviceObject>> {
        // An empty list counts as all success and yields an empty success.
        return if (this.all { it.isSuccess }) {
            Result.success(this.mapNotNull {
                it.getOrNull()
            })
        } else if (requests.size == 1) {
            val failure = this.first { it.isFailure }
            Result.failure(ReadSamAccessError(failure.exceptionOrNull()!!))
        } else {
            Result.failure(MultipleReadSamAccessError(this))
        }
    }

    private fun responseToDeviceObject(response: InternalSamReadResponse): Result<DeviceObject> {
        // This guards the first() call below, for a request that matchWithRequests left with no
        // responses.
        if (response.hpCommandResponses.isEmpty()) {
            return Result.failure(
                SamReaderDeserializationError(
                    Exception("Cannot deserialize because we received zero responses")
                )
            )
        }

        // A singular object uses only the first response's payload.
        return when (val request = response.samRequest) {
            is SingularSamReadRequest -> samReadResponseDeserializer.deserializeSingularObject(
                request.id,
                response.hpCommandResponses.first().payload.data
            )

            is ArraySamReadRequest -> {
                var value: UByteArray = ubyteArrayOf()
                // Payloads are joined in response order, so payloads of 4 and 2 bytes give a
                // 6-byte value.
                response.hpCommandResponses.forEach { commandResponse ->
                    value += commandResponse.payload.data
                }
                samReadResponseDeserializer.deserializeArrayObject(
                    request.id,
                    request.numberOfElements.toInt(),
                    request.startingAt.toInt(),
                    value
                )
            }
        }
    }
}
