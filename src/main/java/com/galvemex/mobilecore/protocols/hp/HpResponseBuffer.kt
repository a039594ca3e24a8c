package com.galvemex.mobilecore.protocols.hp

import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.errors.HpNackError
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpMultiCommandResponse
import com.galvemex.mobilecore.utils.ResponseBuffer

/**
 * Buffer for HP Responses.
 */
internal class HpResponseBuffer : ResponseBuffer<HpCommandResponse, HpMultiCommandResponse> {
    private val hpSequenceNumber = HpSequenceNumber()

    override val responses: MutableList<HpCommandResponse> = mutableListOf()

    override suspend fun reset() {
        super.reset()
    }

    /**
     * Next valid [HpSequenceNumber]
     */
    val nextSequenceNumber: Int
        get() = hpSequenceNumber.next

    /**
     * Results of the current [HpResponseBuffer]
     */
    val results: List<Result<HpCommandResponse>>
        get() = responses.map {
            if (it.isAck) {
                Result.success(it)
            } else {
                Result.failure(HpNackError(it))
            }
        }

    /**
     * Contains nack of the current [HpResponseBuffer]
     */
    val containsNack: Boolean
        get() = responses.any { !it.isAck }

    /**
     * List of nacks in the current [HpResponseBuffer]
     */
    val nacks: List<HpCommandResponse>
        get() = responses.filterNot { it.isAck }

    /**
     * Check response sequence number and add the packet to the buffer.
     */
    override fun add(response: HpMultiCommandResponse): Result<Unit> {
        // Stops at the first response whose sequence number fails the check. Responses already
        // added from this packet stay in the buffer.
        response.hpCommandResponses.forEach { hpCommandResponse ->
            hpSequenceNumber.check(hpCommandResponse.sequenceNumber).exceptionOrNull()?.let {
                return Result.failure(it)
            }
            responses.add(hpCommandResponse)
        }
        return Result.success(Unit)
    }

    /**
     * Completion is decided by the sequence number tracker, not by how many responses are stored.
     */
    override val isResponseComplete: Boolean
        get() = hpSequenceNumber.checkComplete()

    /**
     * Get the results of the current [HpResponseBuffer] and reset its state
     * for the next message transfer.
     */
    suspend fun toResult(): Result<List<HpCommandResponse>> {
        // Any NACK fails the whole transfer. All per-response results are kept, and the first NACK
        // is the cause.
        return if (containsNack) {
            Result.failure(HpMultipleRequestsError(results, HpNackError(nacks.first())))
        } else {
            // A copy is returned, so the reset that follows does not empty the list the caller
            // receives.
            Result.success(responses.toList())
        }
            .also {
                // On success the whole buffer is reset. On failure only the sequence number is
                // reset, and the stored responses are left in place.
                if (it.isSuccess) {
                    reset()
                } else {
                    resetSequenceNumber()
                }
            }
    }

    /**
     * Reset only the sequence number of the current [HpResponseBuffer]
     */
    fun resetSequenceNumber() {
        hpSequenceNumber.reset()
    }
}
