/*
 * Checks a batch of SAM read requests and returns the first problem as a failed Result instead of
 * throwing it. Each request goes through four checks in order: its object kind, support through
 * the validator built from the injected factory, a non-zero element count, and, for arrays, the
 * requested range. The first error thrown stops the loop. The supported-object flow is shared with
 * the inner validator and is read again only to fill in the available count of a range error.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.isArray
import com.galvemex.communicationtypes.generated.isSingular

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.StateFlow

class SamReadRequestValidator @AssistedInject constructor(
    @Assisted supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    samRequestValidatorFactory: SamRequestValidatorFactory,
) {

    /**
     * Kept so that checkSize can read the current object count when it builds its error.
     */
    private val supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>> = supportedObjects
    private val requestValidator = samRequestValidatorFactory.create(supportedObjects)

    /**
     * An empty list fails before any request is examined, and once one request fails, the later
     * requests are not checked.
     */
    fun validate(requests: List<SamReadRequest>): Result<Unit> {
        return try {

            checkEmptyListOfRequest(requests)

            requests.forEach { request ->
                checkObjectType(request)
                checkObjectIsSupported(request)
                checkNumberOfObjects(request)
                checkSize(request)
            }

            Result.success(Unit)

        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun checkEmptyListOfRequest(requests: List<SamReadRequest>) {
        if (requests.isEmpty()) {
            throw SamReaderEmptyRequestError
        }
    }

    private fun checkObjectType(request: SamReadRequest) {
        // A singular request needs an id whose kind is singular, and an array request needs an id
        // whose kind is array; a mismatch throws the error for that request type.
        when (request) {
            is SingularSamReadRequest -> {
                if (!request.id.isSingular)
                    throw SamReaderSingularInvalidObjectIdError(request.id)
            }
            is ArraySamReadRequest -> {
                if (!request.id.isArray)
                    throw SamReaderArrayInvalidObjectIdError(request.id)
            }
        }
    }

    private fun checkObjectIsSupported(request: SamReadRequest) {
        if (!requestValidator.isObjectSupported(request.id)) {
            throw SamReadDeviceObjectNotSupportedError(objectId = request.id)
        }
    }

    private fun checkNumberOfObjects(request: SamReadRequest) {
        if (request is ArraySamReadRequest) {
            // The element count is masked to 0..65535 and read as unsigned, so only a count of
            // zero fails here.
            if (request.numberOfElements.toInt() and 0xFFFF < 1) {
                throw SamReadArrayInvalidNumberOfObjectsToReaderParameterError(request, request.numberOfElements)
            }
        }
    }

    private fun checkSize(request: SamReadRequest) {
        if (request is ArraySamReadRequest) {
            val arrayIsValid = requestValidator.isArraySizeValid(
                id = request.id,
                startingAt = request.startingAt.toInt() and 0xFFFF,
                numberOfElements = request.numberOfElements.toInt() and 0xFFFF
            )

            if (!arrayIsValid) {
                // Reads the map snapshot at the moment the error is built, not the one from when
                // validation began.
                val numberOfObjectsPresent = supportedObjects.value[request.id]!!.count
                throw SamReadArrayExceededNumberOfObjectsToReadError(
                    objectId = request.id,
                    startingAt = request.startingAt,
                    requested = request.numberOfElements,
                    available = numberOfObjectsPresent
                )
            }
        }
    }
}
