/*
 * Turns the HP responses for a list of bundled read requests into one Result per requested device
 * object, in bundle order. Each bundle takes a run of responses: one for a singular bundle, one
 * per HP request for an array bundle. Singular bundles cut their single payload into per-id
 * slices. Array bundles check command types and total size, then join their payloads. When
 * responses run out, each object in the affected bundle gets a failure instead. The caller's error
 * is used only once, for the first such object.
 */
package com.galvemex.mobilecore.device.sam.reader

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.mobilecore.device.sam.ArraySamReadRequest
import com.galvemex.mobilecore.device.sam.SamReaderResponseWrongCommandTypeError
import com.galvemex.mobilecore.device.sam.SamReaderResponseWrongDataSizeReceivedError
import com.galvemex.mobilecore.device.sam.SamReaderShortHpResponsePayloadError
import com.galvemex.mobilecore.device.sam.SamReaderUnexpectedNumberOfHpResponsesError
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType

import javax.inject.Inject

/**
 * The deserializer turns the cut or joined payload bytes into device objects or failures.
 */
class SamHpResponseComposer @Inject constructor(
    private val samReadResponseDeserializer: SamReadResponseDeserializer
) {
    fun compose(
        bundles: List<BundledHpRequest>,
        hpResponses: List<HpCommandResponse>,
        error: Throwable? = null
    ): List<Result<DeviceObject>> {
        // A mutable box lets the lambda below clear the caller's error after its first use, so it
        // is reported only once.
        val errorHolder = ErrorHolder(error = error)
        // Each bundle is paired with the index of its first response.
        return bundles.zip(bundles.scan(0) { sum, request -> sum + getRequestsSize(request) })
            .flatMap { (request, hpResponsesTargetIndex) ->
                try {
                    // The start offsets come from a running sum of response counts. For bundles
                    // needing 1, 3 and 1 responses, scan gives 0, 1, 4, 5, and zip drops the final
                    // 5.
                    convertToDeviceObjects(
                        request,
                        hpResponses.slice(
                            hpResponsesTargetIndex until hpResponsesTargetIndex + getRequestsSize(request)
                        )
                    )
                } catch (exception: IndexOutOfBoundsException) {
                    // slice throws when the range passes the end of hpResponses. The bundle then
                    // yields as many failures as it has objects, which keeps the output aligned
                    // with the requested objects. The default error carries the total responses
                    // expected and the number received.
                    getErrorExpandedToList(
                        size = getNumberOfObjects(request),
                        error = errorHolder.error,
                        defaultError = SamReaderUnexpectedNumberOfHpResponsesError(
                            getRequestsSize(bundles),
                            hpResponses.size
                        )
                    ).also {
                        errorHolder.error = null
                    }
                }
            }
    }

    private fun getErrorExpandedToList(
        size: Int,
        error: Throwable?,
        defaultError: Throwable
    ): List<Result<DeviceObject>> {
        // Only index 0 can carry the caller's error. All other entries share the default error.
        return List(size) { index -> if (index == 0 && error != null) Result.failure(error) else Result.failure(defaultError) }
    }

    private fun convertToDeviceObjects(
        bundle: BundledHpRequest,
        hpResponses: List<HpCommandResponse>
    ): List<Result<DeviceObject>> {
        return when (bundle) {
            is SingularBundledHpRequest ->
                convertToSingularDeviceObjects(bundle.ids, hpResponses.first())

            is ArrayBundledHpRequest -> {
                listOf(convertToArrayDeviceObject(bundle.samReadRequest, hpResponses))
            }
        }
    }

    /**
     * Ids are packed back to back in one payload. With byte counts 2, 4 and 1 they start at
     * offsets 0, 2 and 6.
     */
    private fun convertToSingularDeviceObjects(
        ids: List<DeviceObjectId>,
        hpResponse: HpCommandResponse
    ): List<Result<DeviceObject>> {
        // A wrong command type gives the same failure for every id in the bundle.
        if (hpResponse.hpCommandType != HpCommandType.READ_OBJECTS) {
            return SamReaderResponseWrongCommandTypeError(
                HpCommandType.READ_OBJECTS,
                hpResponse.hpCommandType
            ).let { error -> List(ids.size) { Result.failure<DeviceObject>(error) } }
        }
        // Each id is paired with the byte offset of its object in the payload.
        return ids.zip(ids.scan(0) { sum, id -> sum + id.serializedByteCount })
            .map { (id, sum) ->
                try {
                    // With a 6-byte payload and the sizes above, the third id needs bytes 6 until
                    // 7, so sliceArray throws. That object fails with requestedSize 7 and
                    // currentSize 6, while the first two ids are still deserialized.
                    val deviceObjectPayloadSlice =
                        hpResponse.payload.data.sliceArray(sum until (id.serializedByteCount + sum))
                    samReadResponseDeserializer.deserializeSingularObject(
                        id,
                        deviceObjectPayloadSlice
                    )
                } catch (exception: IndexOutOfBoundsException) {
                    SamReaderShortHpResponsePayloadError(
                        requestedSize = sum + id.serializedByteCount,
                        currentSize = hpResponse.payload.data.size
                    ).let { error ->
                        Result.failure(error)
                    }
                }
            }
    }

    /**
     * Every response must have the array-elements command type. The first one that does not is
     * reported, and no data is read.
     */
    private fun convertToArrayDeviceObject(
        samReadRequest: ArraySamReadRequest,
        hpResponses: List<HpCommandResponse>
    ): Result<DeviceObject> {
        val wrongHpCommandResponse =
            hpResponses.firstOrNull { it.hpCommandType != HpCommandType.READ_ARRAY_OBJECTS_ELEMENTS }
        if (wrongHpCommandResponse != null) {
            return SamReaderResponseWrongCommandTypeError(
                HpCommandType.READ_ARRAY_OBJECTS_ELEMENTS,
                wrongHpCommandResponse.hpCommandType
            ).let { Result.failure(it) }
        }
        // For example, 3 elements of a 4-byte type need exactly 12 bytes, summed over all
        // responses.
        val expectedPayloadSize =
            samReadRequest.numberOfElements.toInt() * samReadRequest.id.serializedByteCount
        val actualPayloadSize = hpResponses.sumOf { it.payload.data.size }
        if (expectedPayloadSize != actualPayloadSize) {
            return SamReaderResponseWrongDataSizeReceivedError(
                expectedPayloadSize,
                actualPayloadSize
            ).let { Result.failure(it) }
        }
        // Payloads are joined in response order, so the responses must arrive in the order the
        // elements were requested.
        val data = hpResponses.fold(UByteArray(0) as UByteArray) { acc, next ->
            acc + next.payload.data
        }
        return samReadResponseDeserializer.deserializeArrayObject(
            samReadRequest.id,
            samReadRequest.numberOfElements.toInt(),
            samReadRequest.startingAt.toInt(),
            data
        )
    }

    class ErrorHolder(
        var error: Throwable? = null
    )
}

/**
 * Total number of HP responses the whole batch expects, as used in the mismatch error.
 */
private fun getRequestsSize(requests: List<BundledHpRequest>): Int {
    return requests.sumOf { getRequestsSize(it) }
}

/**
 * Number of HP responses a single bundle takes from the response list.
 */
private fun getRequestsSize(request: BundledHpRequest): Int = when (request) {
    is SingularBundledHpRequest -> 1
    is ArrayBundledHpRequest -> request.hpRequests.size
}

/**
 * Number of Results a bundle adds to the composed list: one per id for a singular bundle, one for
 * a whole array bundle.
 */
internal fun getNumberOfObjects(request: BundledHpRequest): Int = when (request) {
    is SingularBundledHpRequest -> request.ids.size
    is ArrayBundledHpRequest -> 1
}
