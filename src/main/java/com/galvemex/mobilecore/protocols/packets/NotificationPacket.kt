/*
 * Wraps a notification message as a packet whose header carries the notification protocol id and
 * whose body is everything after the first byte of a received buffer. Parsing goes through from,
 * which runs sanityCheck before slicing, so getPayload only sees buffers that passed the protocol
 * id check.
 */
package com.galvemex.mobilecore.protocols.packets

import com.galvemex.mobilecore.protocols.ProtocolType
import com.galvemex.mobilecore.protocols.errors.NotificationWrongProtocolIdError
import com.galvemex.mobilecore.protocols.packets.parts.Header
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import com.galvemex.mobilecore.protocols.packets.parts.Tail
import com.galvemex.mobilecore.protocols.protocolCheck
import com.galvemex.mobilecore.utils.SanityChecker

/**
 *  @suppress
 *  Notification packet
 */
internal class NotificationPacket(override val payload: Payload) : Packet {
    /**
     * Built on first access and then reused for the life of the instance.
     */
    override val header by lazy { Header(ProtocolType.NOTIFICATION.toUByteArray()) }
    override val tail by lazy { Tail() }

    /**
     *  @suppress
     */
    companion object : SanityChecker {
        /**
         *  @suppress
         */
        fun from(pdu: UByteArray): Result<NotificationPacket> {
            sanityCheck(pdu).onFailure {
                // Returns from from itself, so a failed check never reaches payload slicing.
                return Result.failure(it)
            }

            val payload = getPayload(pdu)
            return Result.success(NotificationPacket(payload))
        }

        override fun sanityCheck(data: UByteArray): Result<Unit> {
            if (!protocolCheck(data, ProtocolType.NOTIFICATION)) {
                // firstOrNull reports the offending id byte, or null when the buffer is empty.
                return Result.failure(NotificationWrongProtocolIdError(data.firstOrNull(), null))
            }

            return Result.success(Unit)
        }

        private fun getPayload(pdu: UByteArray): Payload {
            // Everything after the one-byte protocol id is payload
            val payloadData = pdu.sliceArray(1 until pdu.size)
            return Payload(payloadData)
        }
    }
}
