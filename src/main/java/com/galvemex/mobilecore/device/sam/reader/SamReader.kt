/*
 * Reads device objects for a list of requests. Each request is answered from the cache when it can
 * be, and the rest are fetched from the device over the HP protocol through the protocol router.
 * readObjects first checks that the connection is fully booted and validates the requests. It then
 * splits cache hits from misses, fetches the misses through getObjectsFromDevice, writes the fresh
 * objects back to the cache and merges all results in request order. Errors are wrapped as
 * single-read or multiple-read errors depending on how many requests were given.
 */
package com.galvemex.mobilecore.device.sam.reader

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.fullyBootedSanityCheck
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.ArraySamReadRequest
import com.galvemex.mobilecore.device.sam.BadRequestSamAccessError
import com.galvemex.mobilecore.device.sam.MultipleReadSamAccessError
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.ReadSamAccessError
import com.galvemex.mobilecore.device.sam.SamHpReadRequestCreator
import com.galvemex.mobilecore.device.sam.SamHpReadRequestCreatorFactory
import com.galvemex.mobilecore.device.sam.SamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.cache.SamCache
import com.galvemex.mobilecore.device.sam.payload.SamReadRequestValidator
import com.galvemex.mobilecore.device.sam.payload.SamReadRequestValidatorFactory
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.StateFlow

class SamReader @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    @Assisted private val protocolRouter: ProtocolRouter,
    @Assisted private val connectionState: StateFlow<Connection.ConnectionState>,
    @Assisted private val supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    @Assisted private val activeNotifiableObjects: StateFlow<Set<DeviceObjectId>>,
    @Assisted private val samCache: SamCache,
    private val samHpResponseComposer: SamHpResponseComposer,
    samReadRequestValidatorFactory: SamReadRequestValidatorFactory,
    samHpReadRequestCreatorFactory: SamHpReadRequestCreatorFactory,
    samReaderLoggerFactory: SamReaderLoggerFactory,
) {

    /**
     * Built once per reader. The request creator is bound to the hpMaxPdus value read at
     * construction, so a later change on the router is not seen here.
     */
    private val samReadRequestValidator: SamReadRequestValidator = samReadRequestValidatorFactory.create(supportedObjects)
    private val samHpRequestCreator: SamHpReadRequestCreator = samHpReadRequestCreatorFactory.create(protocolRouter.hpMaxPdus)
    private val logger = samReaderLoggerFactory.create(serialNumber)

    /**
     * With exactly one request, any failure becomes a ReadSamAccessError wrapping the cause. With
     * several, any failed entry turns the whole call into a MultipleReadSamAccessError that
     * carries every per-request result in order, successes included. An empty list that passes
     * validation yields an empty success.
     */
    suspend fun readObjects(samReadRequests: List<SamReadRequest>): Result<List<DeviceObject>> {
        // onFailure is inline, so this return exits readObjects directly. The error is already
        // wrapped by mapPublicError.
        connectionState.fullyBootedSanityCheck().mapPublicError(samReadRequests).onFailure { error ->
            return Result.failure(error)
        }
        samReadRequestValidator.validate(samReadRequests).onFailure { error ->
            return Result.failure(BadRequestSamAccessError(error))
        }

        // The index keeps each request's original position so results can be put back in order
        // after the cache and device paths are handled separately.
        val initialRequests = samReadRequests.mapIndexed { index, samReadRequest -> IndexedSamReadRequest(index, samReadRequest) }
        val result = initialRequests.associateWith { samCache.getValid(it.samRequest) }

        // Cached Objects
        val (validObjects, remainingObjects) = result.entries.partition { it.value != null }
        // The !! cannot fail here because the partition kept only entries whose cached value is
        // non-null.
        val cachedObjects = validObjects.map { IndexedDeviceObject(it.key.index, Result.success(it.value!!)) }

        // Object from device
        val remainingRequests = remainingObjects.map { it.key }
        val objectsFromDevice = getObjectsFromDevice(remainingRequests)

        // Failed device reads are dropped, so only successful objects reach the cache.
        val retrievedObjectsFromDevice = objectsFromDevice.mapNotNull {
            it.deviceObjectResult.getOrNull()
        }
        // Update cache
        samCache.putAll(retrievedObjectsFromDevice)
        // Only singular objects whose id is in the active notifiable set at this moment go through
        // putAllNotifiableIfInvalid. Array objects never do.
        val notifiableUpdatedObjects = retrievedObjectsFromDevice.filterIsInstance<SingularDeviceObject>()
            .filter { activeNotifiableObjects.value.contains(it.id) }
        samCache.putAllNotifiableIfInvalid(notifiableUpdatedObjects)

        // Combine cached and fresh objects and arrange final ordering with respect to the request ordering
        val combinedDeviceObjectResults = (cachedObjects + objectsFromDevice).sortedBy { it.index }
            .map { it.deviceObjectResult }

        // Analyze errors and exit
        return if (samReadRequests.size == 1) {
            // first() is the only entry, since size is 1 in this branch.
            combinedDeviceObjectResults.first().exceptionOrNull()?.let {
                return Result.failure(ReadSamAccessError(it))
            } ?: return Result.success(combinedDeviceObjectResults.map { it.getOrThrow() })
        } else {
            if (combinedDeviceObjectResults.any { it.isFailure }) {
                Result.failure(MultipleReadSamAccessError(combinedDeviceObjectResults))
            } else {
                Result.success(combinedDeviceObjectResults.map { it.getOrThrow() })
            }
        }
    }

    /**
     * Returns early so that no HP request is sent when every request was served from the cache.
     */
    private suspend fun getObjectsFromDevice(remainingRequests: List<IndexedSamReadRequest>): List<IndexedDeviceObject> {
        if (remainingRequests.isEmpty()) {
            return listOf()
        }
        val bundledHpRequests = samHpRequestCreator.create(remainingRequests.map { it.samRequest })
        val hpRequests = bundledHpRequests.toHpRequests()
        var hpError: Throwable? = null
        // On a partial failure, the successful responses are kept and the underlying cause is
        // recorded. Any other failure leaves no responses. The composer receives both the
        // responses and hpError to build one result per request.
        val hpResponses: List<HpCommandResponse> = protocolRouter.send(hpRequests).fold(onSuccess = { it }, onFailure = {
            if (it is HpMultipleRequestsError) {
                hpError = it.cause
                it.results.mapNotNull { it.getOrNull() }
            } else {
                hpError = it
                emptyList()
            }
        })
        logger.logReadReceivedResponses(remainingRequests.map { it.samRequest }, hpResponses.size)
        return samHpResponseComposer.compose(bundledHpRequests, hpResponses, hpError)
            .let { reorderReadObjectsAccordingToRequests(remainingRequests, it) }
    }

    /**
     * Singular results are taken from position 0 onward, and array results start after the count
     * of singular requests. For example, requests S1, A1, S2 give a singular count of 2, so S1
     * gets responses[0], S2 gets responses[1] and A1 gets responses[2]. This relies on responses
     * holding one entry per request.
     */
    private fun reorderReadObjectsAccordingToRequests(requests: List<IndexedSamReadRequest>, responses: List<Result<DeviceObject>>): List<IndexedDeviceObject> {
        // Responses hold all singular objects first, followed by the array objects
        var arrayResponseIndex = requests.count { it.samRequest is SingularSamReadRequest }
        var singularResponseIndex = 0
        return requests.mapIndexed { _, samRequest ->
            when (val request = samRequest.samRequest) {
                is SingularSamReadRequest -> IndexedDeviceObject(samRequest.index, responses[singularResponseIndex++])
                is ArraySamReadRequest -> IndexedDeviceObject(samRequest.index, responses[arrayResponseIndex++])
            }
        }
    }

    /**
     * A success passes through unchanged. The inner return exits this function with the wrapped
     * error. In the multiple case the same cause is repeated once for each request, so the list
     * matches the request count.
     */
    private fun <T> Result<T>.mapPublicError(samReadRequests: List<SamReadRequest>): Result<T> {
        return onFailure { error ->
            return if (samReadRequests.size == 1) {
                Result.failure(ReadSamAccessError(error))
            } else {
                Result.failure(MultipleReadSamAccessError(samReadRequests.map { Result.failure(error) }))
            }
        }
    }
}
