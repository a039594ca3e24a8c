/*
 * Checks a batch of SAM read requests before they are sent and reports the first rule broken as a
 * failed Result instead of throwing. An empty batch fails at once. Otherwise each request runs
 * through four checks in order: its id kind matches the request kind, the object is supported, an
 * array count is nonzero, and the array range fits the object. Support and range questions go to a
 * helper built from the same supportedObjects flow, so both see the same map of objects.
 */
package com.galvemex.mobilecore.device.sam.payload

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.isArray
import com.galvemex.communicationtypes.generated.isSingular
import com.galvemex.mobilecore.device.sam.ArraySamReadRequest
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.SamReadArrayExceededNumberOfObjectsToReadError
import com.galvemex.mobilecore.device.sam.SamReadArrayInvalidNumberOfObjectsToReaderParameterError
import com.galvemex.mobilecore.device.sam.SamReadDeviceObjectNotSupportedError
import com.galvemex.mobilecore.device.sam.SamReadRequest
import com.galvemex.mobilecore.device.sam.SamReaderArrayInvalidObjectIdError
import com.galvemex.mobilecore.device.sam.SamReaderEmptyRequestError
import com.galvemex.mobilecore.device.sam.SamReaderSingularInvalidObjectIdError
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.StateFlow

class SamReadRequestValidator @AssistedInject constructor(
    @Assisted private val supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    samRequestValidatorFactory: SamRequestValidatorFactory
) {

    /**
     * Built from the same flow that sizeCheck reads, so the helper's answers and the count put in
     * the error come from the same map.
     */
    private val requestValidator = samRequestValidatorFactory.create(supportedObjects)

    /**
     * Any exception thrown by a check becomes Result.failure. Later requests are not checked once
     * one fails, so only the first problem in list order is reported.
     */
    fun validate(requests: List<SamReadRequest>): Result<Unit> = try {
        emptyListOfRequestsCheck(requests)
        requests.forEach { request ->
            objectTypeCheck(request)
            objectSupportedCheck(request)
            numberOfObjectsCheck(request)
            sizeCheck(request)
        }
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    private fun emptyListOfRequestsCheck(requests: List<SamReadRequest>) {
        if (requests.isEmpty()) {
            throw SamReaderEmptyRequestError
        }
    }

    /**
     * A singular request must name a singular id and an array request an array id. Other request
     * types pass this check unchanged.
     */
    private fun objectTypeCheck(request: SamReadRequest) {
        when (request) {
            is SingularSamReadRequest -> {
                if (!request.id.isSingular) {
                    throw SamReaderSingularInvalidObjectIdError(request.id)
                }
            }
            is ArraySamReadRequest -> {
                if (!request.id.isArray) {
                    throw SamReaderArrayInvalidObjectIdError(request.id)
                }
            }
        }
    }

    /**
     * Runs before the array checks, so the range check only ever sees an id that the helper
     * accepted.
     */
    private fun objectSupportedCheck(request: SamReadRequest) {
        if (!requestValidator.isObjectSupported(request.id)) {
            throw SamReadDeviceObjectNotSupportedError(request.id)
        }
    }

    private fun numberOfObjectsCheck(request: SamReadRequest) {
        if (request !is ArraySamReadRequest) {
            return
        }
        // Only a count that converts to zero is rejected here. Whether a nonzero count fits the
        // object is left to sizeCheck.
        if (request.numberOfElements.toUInt() < 1u) {
            throw SamReadArrayInvalidNumberOfObjectsToReaderParameterError(
                request,
                request.numberOfElements
            )
        }
    }

    private fun sizeCheck(request: SamReadRequest) {
        if (request !is ArraySamReadRequest) {
            return
        }
        // The helper takes plain Ints, so startingAt and numberOfElements are converted before the
        // call.
        if (!requestValidator.isArraySizeValid(
                request.id,
                request.startingAt.toInt(),
                request.numberOfElements.toInt()
            )
        ) {
            // The map entry is read only to put the object's element count into the error.
            val supportedObject = supportedObjects.value[request.id]!!
            throw SamReadArrayExceededNumberOfObjectsToReadError(
                request.id,
                request.startingAt,
                request.numberOfElements,
                supportedObject.count
            )
        }
    }
}
