/*
 * Accumulates the raw data frames of one response. The first frame is parsed as a start frame that
 * declares the total message size, and each later one as a continuation. The response is complete
 * once the summed frame sizes, less one, equal that declared size. If the sum goes over it, add
 * returns a failure.
 */
package com.galvemex.mobilecore.protocols.frog

import com.galvemex.mobilecore.protocols.errors.FrogResponsePduTooBigError
import com.galvemex.mobilecore.protocols.errors.FrogResponseUnexpectedSizeError
import com.galvemex.mobilecore.protocols.frog.frames.ContinuationDataFrame
import com.galvemex.mobilecore.protocols.frog.frames.DataFrame
import com.galvemex.mobilecore.protocols.frog.frames.StartDataFrame
import com.galvemex.mobilecore.utils.ResponseBuffer

internal class FrogResponseBuffer : ResponseBuffer<DataFrame, UByteArray> {

    val frames: List<DataFrame>
        get() = responses

    override val responses: MutableList<DataFrame> = mutableListOf()

    override val isResponseComplete: Boolean
        get() {
            // Checked first because an empty buffer has currentLength -1, which would match the -1
            // expectedLength and wrongly count as complete.
            if (responses.isEmpty()) return false
            return expectedLength == currentLength
        }

    private val expectedLength: Int
        get() {
            // The cast relies on add always storing a StartDataFrame first. With no frames stored,
            // the result is -1.
            val dataFrame = frames.firstOrNull() as StartDataFrame?
            return dataFrame?.totalMessageSize ?: -1
        }

    private val currentLength: Int
        get() {
            var totalSize = 0
            frames.forEach { frame ->
                totalSize += frame.size
            }
            // One is subtracted once from the total over all frames, so frames of 20 and 11 bytes
            // count as 30.
            totalSize--
            return totalSize
        }

    @Throws(FrogResponsePduTooBigError::class)
    override fun add(response: UByteArray): Result<Unit> {
        if (responses.isEmpty()) {
            responses.add(StartDataFrame.fromData(response))
        } else {
            responses.add(ContinuationDataFrame.fromData(response))
        }
        // The frame is already stored when this check fails, so the buffer keeps the frame that
        // made it too long.
        if (currentLength > expectedLength) {
            return Result.failure(FrogResponseUnexpectedSizeError())
        }
        return Result.success(Unit)
    }

    fun isEmpty(): Boolean {
        return frames.isEmpty()
    }

    override fun toString(): String {
        return "FrogResponseBuffer(frames=$frames, isResponseComplete=$isResponseComplete, " +
            "currentLength=$currentLength, expectedLength=$expectedLength)"
    }
}
