/*
 * Builds the HP requests for a batch of SAM reads from the single-command size handed in through
 * the assisted factory. create walks the singular requests once, cutting a new bundle whenever the
 * next id would overflow the room, and then maps each array request on its own. Each bundle keeps
 * the ids or the request it came from next to its HP requests, so answers can be matched back to
 * them.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.device.sam.payload.SamRequestPayloadCreator
import com.galvemex.mobilecore.device.sam.reader.ArrayBundledHpRequest
import com.galvemex.mobilecore.device.sam.reader.BundledHpRequest
import com.galvemex.mobilecore.device.sam.reader.SingularBundledHpRequest
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Turns SAM read requests into HP requests that fit the device's command size. Singular objects
 * come first, several in one READ_OBJECTS command as long as their answer fits; each array read
 * follows as READ_ARRAY_OBJECTS_ELEMENTS commands of as many elements as fit.
 */
class SamHpReadRequestCreator @AssistedInject constructor(
    @Assisted private val hpMaxPdus: HpMaxPdus,
    private val payloadCreator: SamRequestPayloadCreator,
) {
    /**
     * The room left for answer bytes in one command once the response header is taken off the
     * device's single-command size.
     */
    private val maxContentSize get() = hpMaxPdus.singleCommand - HpCommandResponse.HEADER_LENGTH

    fun create(requests: List<SamReadRequest>): List<BundledHpRequest> = buildList {
        var ids = mutableListOf<DeviceObjectId>()
        // An id fits when the summed answer sizes, and two request bytes per id, stay within the
        // room. With 20 bytes of room, two 8-byte ids fit, but a third needs 24 and opens a new
        // bundle.
        requests.filterIsInstance<SingularSamReadRequest>().forEach { request ->
            val fits = (ids + request.id).sumOf { it.serializedByteCount } <= maxContentSize &&
                (ids.size + 1) * 2 <= maxContentSize
            // An id that alone exceeds the room is still added, because a bundle is only cut when
            // it already holds ids.
            if (ids.isNotEmpty() && !fits) {
                add(singularBundle(ids))
                ids = mutableListOf()
            }
            ids += request.id
        }
        // Flushes the last, partly filled bundle; with no singular requests, no bundle is made.
        if (ids.isNotEmpty()) add(singularBundle(ids))
        // Array requests always follow all singular bundles, whatever their order in the input.
        requests.filterIsInstance<ArraySamReadRequest>().forEach { add(ArrayBundledHpRequest(it, arrayRequests(it))) }
    }

    private fun singularBundle(ids: List<DeviceObjectId>) = SingularBundledHpRequest(
        ids,
        HpRequest(
            HpCommandType.READ_OBJECTS,
            ids.fold(UByteArray(0)) { payload, id -> payload + payloadCreator.createSingularRequestPayload(id) },
            ids.sumOf { it.serializedByteCount },
        ),
    )

    private fun arrayRequests(request: ArraySamReadRequest): List<HpRequest> {
        val elementSize = request.id.serializedByteCount
        // Elements per command: at least 1 even when one element exceeds the room, and at most
        // 255. The divisor is kept at least 1 to avoid dividing by zero. For example, room 100 and
        // element size 12 give 8.
        val perRequest = (maxContentSize / elementSize.coerceAtLeast(1)).coerceIn(1, UByte.MAX_VALUE.toInt())
        val end = request.startingAt.toInt() + request.numberOfElements.toInt()
        // Example: startingAt 10, 20 elements and 8 per command give offsets 10, 18 and 26 with
        // counts 8, 8 and 4. Zero elements give no command.
        return (request.startingAt.toInt() until end step perRequest).map { offset ->
            val count = minOf(end - offset, perRequest)
            HpRequest(
                HpCommandType.READ_ARRAY_OBJECTS_ELEMENTS,
                payloadCreator.createArrayRequestPayload(request.id, offset, count),
                count * elementSize,
            )
        }
    }
}

@AssistedFactory
interface SamHpReadRequestCreatorFactory {
    fun create(hpMaxPdus: HpMaxPdus): SamHpReadRequestCreator
}
