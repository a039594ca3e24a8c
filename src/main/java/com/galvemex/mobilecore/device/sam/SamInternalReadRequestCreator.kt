/*
 * Turns a SAM read request into one or more HP requests wrapped in an InternalSamReadRequest. A
 * singular read becomes one READ_OBJECTS request. An array read is split into
 * READ_ARRAY_OBJECTS_ELEMENTS chunks whose element count is bounded by both the single-command PDU
 * limit and 255. The PDU limits come in per instance through the assisted factory, and the payload
 * creator builds each chunk's payload.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.getSerializedByteCount
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.math.min

/**
 * Creates hp packages for a given [SamReadRequest]
 */
class SamInternalReadRequestCreator @AssistedInject internal constructor(
    @Assisted private val hpMaxPdus: HpMaxPdus,
    private val payloadCreator: SamRequestPayloadCreator,
) {
    /**
     * Creates a [InternalSamReadRequest] for a given [SamReadRequest].
     */
    fun create(request: SamReadRequest): InternalSamReadRequest =
        when (request) {
            is SingularSamReadRequest -> createSingularRequest(request)
            is ArraySamReadRequest -> createArrayRequest(request)
        }

    private fun createSingularRequest(samRequest: SingularSamReadRequest): InternalSamReadRequest {
        return InternalSamReadRequest(
            samReadRequest = samRequest,
            hpRequests = listOf(
                HpRequest(
                    HpCommandType.READ_OBJECTS,
                    payloadCreator.createSingularRequestPayload(samRequest.id),
                    samRequest.id.getSerializedByteCount()
                )
            )
        )
    }

    private fun createArrayRequest(request: ArraySamReadRequest): InternalSamReadRequest {
        val elementSize = request.id.getSerializedByteCount()
        val maxElementsPerRequest = maxObjectsPerRequest(elementSize)
        // End is exclusive; for example, startingAt 10 with 600 elements gives end 610.
        val end = request.startingAt.toInt() + request.numberOfElements.toInt()

        // Split the requested element range into chunks that fit into a single command
        val hpRequests = (request.startingAt.toInt() until end step maxElementsPerRequest)
            .map { i ->
                val elements =
                    min(end - i, maxElementsPerRequest)
                // The last argument is the chunk's element count times the serialized element
                // size.
                HpRequest(
                    HpCommandType.READ_ARRAY_OBJECTS_ELEMENTS,
                    payloadCreator.createArrayRequestPayload(
                        request.id,
                        i,
                        elements
                    ),
                    elements * elementSize
                )
            }
        return InternalSamReadRequest(request, hpRequests)
    }

    private fun maxObjectsPerRequest(elementSize: Int): Int {
        // A non-positive element size would break the division below, so the 255 cap is used
        // instead.
        if (elementSize <= 0) return MAX_OBJECTS_PER_REQUEST.toInt()
        // With singleCommand 1004 and elementSize 8, (1004 - 4) / 8 = 125, which is below 255, so
        // chunks hold 125 elements.
        return min((hpMaxPdus.singleCommand - 4) / elementSize, MAX_OBJECTS_PER_REQUEST.toInt())
    }

    private companion object {
        const val MAX_OBJECTS_PER_REQUEST: UByte = 255u
    }
}
