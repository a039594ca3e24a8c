/*
 * Collects fragment packets in strict sequence order, starting from 0, and joins their payloads
 * into one array.
 */
package com.galvemex.mobilecore.protocols.fragmentation

import com.galvemex.mobilecore.protocols.errors.FragmentationSequenceNumberNotInLineError
import com.galvemex.mobilecore.protocols.packets.FragmentPacket
import com.galvemex.mobilecore.utils.ResponseBuffer

class FragmentationResponseBuffer : ResponseBuffer<FragmentPacket, FragmentPacket> {

    override val responses: MutableList<FragmentPacket> = mutableListOf()

    /**
     * The buffer is complete only when the last stored packet has moreData false. An empty buffer
     * is never complete.
     */
    override val isResponseComplete: Boolean
        get() = responses.lastOrNull()?.moreData?.not() ?: false

    override fun add(response: FragmentPacket): Result<Unit> {
        val lastPacket = responses.lastOrNull()
        // The first packet must carry 0, and each later one must be the last number plus one. For
        // example, after 3 only 4 is accepted, and a rejected packet is not stored.
        val nextExpectedSequenceNumber = lastPacket?.sequenceNumber?.plus(1) ?: 0
        if (response.sequenceNumber != nextExpectedSequenceNumber) {
            return Result.failure(
                FragmentationSequenceNumberNotInLineError(response.sequenceNumber, nextExpectedSequenceNumber)
            )
        }
        responses.add(response)
        return Result.success(Unit)
    }

    /**
     * Appends payloads in stored order. Nothing checks completeness here, so an early call returns
     * only the packets received so far.
     */
    fun merge(): UByteArray {
        var data: UByteArray = ubyteArrayOf()
        responses.forEach { data += it.payload.data }
        return data
    }
}
