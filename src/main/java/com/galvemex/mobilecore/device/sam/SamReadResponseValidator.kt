/*
 * Checks the replies gathered for SAM read requests and returns the first error as a failed
 * Result. For each reply, it first compares the number of command responses with the number of
 * requests sent. It then checks that every response has the command type its request kind calls
 * for. Last, it compares the summed payload length with what the request should yield. An empty
 * list of replies passes.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.getSerializedByteCount
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType

import javax.inject.Inject

internal class SamReadResponseValidator @Inject constructor() {
    fun validate(responses: List<InternalSamReadResponse>): Result<Unit> {
        return try {
            responses.forEach { response ->
                checkNumberOfHpCommandResponse(response)
                checkCommandType(response)
                checkSize(response)
            }
            return Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun checkNumberOfHpCommandResponse(response: InternalSamReadResponse) {
        if (response.hpRequests.size != response.hpCommandResponses.size) {
            throw SamReaderUnexpectedNumberOfResponsesError(
                expected = response.hpRequests.size,
                actual = response.hpCommandResponses.size
            )
        }
    }

    private fun checkCommandType(response: InternalSamReadResponse) {
        response.hpCommandResponses.forEach {
            val expectedCommandType = when (response.samRequest) {
                is SingularSamReadRequest -> HpCommandType.READ_OBJECTS
                is ArraySamReadRequest -> HpCommandType.READ_ARRAY_OBJECTS_ELEMENTS
            }

            if (it.hpCommandType != expectedCommandType) {
                throw SamReaderResponseWrongCommandTypeError(
                    commandType = it.hpCommandType,
                    expectedCommandType = expectedCommandType
                )
            }
        }
    }

    private fun checkSize(response: InternalSamReadResponse) {
        // Example: an array request for 3 elements of an object whose serialized size is 4 bytes
        // expects 12 bytes, and a singular request expects one object's size. The count is masked
        // to 0..65535, as in the request check.
        val expectedSize = when (val request = response.samRequest) {
            is SingularSamReadRequest -> 1
            is ArraySamReadRequest -> request.numberOfElements.toInt() and 0xFFFF
        } * response.samRequest.id.getSerializedByteCount()

        var totalDataSize = 0
        // Payloads are summed across all command responses, so a read split into 8 and 4 bytes
        // still matches an expected 12.
        response.hpCommandResponses.forEach {
            totalDataSize += it.payload.data.size
        }
        if (expectedSize != totalDataSize) {
            throw SamReaderResponseWrongDataSizeReceivedError(
                expectedSize = expectedSize,
                actualSize = totalDataSize
            )
        }
    }
}
