/*
 * Frames a payload behind the HP protocol id with an empty tail, and parses it back by checking
 * the id and taking every byte after the first as payload. Unlike the other packet types here it
 * is not a data class, so two HpPackets compare by identity rather than by payload.
 */
package com.galvemex.mobilecore.protocols.packets

import com.galvemex.mobilecore.protocols.ProtocolType
import com.galvemex.mobilecore.protocols.errors.HpWrongProtocolIdError
import com.galvemex.mobilecore.protocols.packets.parts.Header
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import com.galvemex.mobilecore.protocols.packets.parts.Tail
import com.galvemex.mobilecore.protocols.protocolCheck
import com.galvemex.mobilecore.utils.SanityChecker

/**
 * Represents an hp packet, containing hp header and tail.
 */
class HpPacket(override val payload: Payload) : Packet {

    override val pdu: UByteArray
        get() = super.pdu

    override val header: Header by lazy {
        val data = ProtocolType.HP.toUByteArray()
        Header(data)
    }

    override val tail: Tail by lazy {
        Tail()
    }

    companion object : SanityChecker {
        fun from(pdu: UByteArray): Result<HpPacket> {
            sanityCheck(pdu).onFailure { return Result.failure(it) }

            val payload = getPayload(pdu)
            return Result.success(HpPacket(payload))
        }

        private fun getPayload(pdu: UByteArray): Payload {
            // No length check comes before this slice; a one-byte PDU yields an empty payload.
            val data = pdu.slice(1 until pdu.size).toUByteArray()
            return Payload(data)
        }

        override fun sanityCheck(data: UByteArray): Result<Unit> {
            // Only the protocol id is validated, and any remaining bytes are accepted as payload.
            if (!data.protocolCheck(ProtocolType.HP)) {
                return Result.failure(HpWrongProtocolIdError(data.firstOrNull()))
            }

            return Result.success(Unit)
        }
    }
}
