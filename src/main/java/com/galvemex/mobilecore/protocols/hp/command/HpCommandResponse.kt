/*
 * Represents one response to an HP command, either parsed from a received PDU or rebuilt into one.
 * The four header bytes are a length byte, the command id with bit 0 set to mark a response, the
 * sequence number and an ack code; the payload follows. Parsing clears that bit to find the
 * command type and returns the lookup's failure if there is none. The header getter writes the
 * same four bytes back.
 */
package com.galvemex.mobilecore.protocols.hp.command

import com.galvemex.mobilecore.protocols.packets.parts.Header
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import com.galvemex.mobilecore.utils.setBitAt
import com.galvemex.mobilecore.utils.unsetBitAt

class HpCommandResponse(
    val hpCommandType: HpCommandType,
    val sequenceNumber: Int,
    val ack: AckType,
    payload: Payload,
) : HpCommand(payload) {
    constructor(
        hpCommandType: HpCommandType,
        sequenceNumber: Int,
        ack: AckType,
        payload: UByteArray,
    ) : this(hpCommandType, sequenceNumber, ack, Payload(payload))

    companion object {
        private const val ACKNOWLEDGMENT_INDEX = 3
        private const val ACKNOWLEDGMENT_LENGTH = 1
        const val HEADER_LENGTH = LENGTH_LENGTH + ID_LENGTH + SEQUENCE_NUMBER_LENGTH + ACKNOWLEDGMENT_LENGTH
        private const val RESPONSE_BIT_INDEX = 0

        fun from(pdu: UByteArray): Result<HpCommandResponse> {
            sanityCheck(pdu)
                .onFailure { return Result.failure(it) }
            // This check is needed beyond sanityCheck, which only matches the size to the length
            // byte. A PDU of 0x01 plus one id byte passes sanityCheck yet has no sequence or ack
            // byte.
            if (pdu.size < HEADER_LENGTH) {
                return Result.failure(IllegalArgumentException("Response PDU is shorter than the header: ${pdu.size}"))
            }

            val payload = getPayload(pdu)
            val sequenceNumber = getSequenceNumber(pdu)
            val hpCommandType = HpCommandType.from(HpCommand.getId(pdu).unsetBitAt(RESPONSE_BIT_INDEX))
            val ack = getAck(pdu)

            return hpCommandType.map { HpCommandResponse(it, sequenceNumber, ack, payload) }
        }

        private fun getPayload(pdu: UByteArray): Payload {
            val startIndex = HEADER_LENGTH
            return Payload(pdu.slice(startIndex until pdu.size).toUByteArray())
        }

        // Unknown ack bytes become NACK, so isAck is false for them.
        private fun getAck(pdu: UByteArray): AckType = AckType.from(pdu[ACKNOWLEDGMENT_INDEX])
    }

    override val header: Header by lazy {
        // The length byte is the payload size plus 3 (id, sequence and ack bytes), leaving out
        // itself as sanityCheck expects. For example, a 2-byte payload gives 5.
        val headerBytes = ubyteArrayOf(
            (payload.data.size + 3).toUByte(),
            hpCommandType.id.setBitAt(RESPONSE_BIT_INDEX),
            sequenceNumber.toUByte(),
            ack.id,
        )

        Header(headerBytes)
    }

    val isAck: Boolean
        get() = ack == AckType.ACK

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is HpCommandResponse -> false
            else -> pdu.contentEquals(other.pdu)
        }
    }

    override fun hashCode(): Int = pdu.contentHashCode()

    override fun toString(): String = "HpCommandResponse(hpCommandType=$hpCommandType, sequenceNumber=$sequenceNumber, ack=$ack)"
}
