/*
 * Frames a notification command as one length byte, one type id byte and then the payload. from
 * checks the length, splits off the id and payload, and resolves the id through
 * NotificationCommandType.from. header and pdu rebuild the same layout from a type and a payload.
 */
package com.galvemex.mobilecore.protocols.notification

import com.galvemex.mobilecore.protocols.errors.NotificationCommandIncorrectLengthError
import com.galvemex.mobilecore.protocols.errors.NotificationShortPduError
import com.galvemex.mobilecore.protocols.packets.parts.Header
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import com.galvemex.mobilecore.utils.SanityChecker

/**
 * A composed structure representing a notification command.
 * This includes header and payload and can be used to generate a pdu.
 */
class NotificationCommand(
    notificationCommandType: NotificationCommandType,
    val payload: Payload
) {
    /**
     * The commands header including the length and command type.
     */
    val header: Header by lazy {
        // The length byte counts the id byte and the payload but not itself: a 3-byte payload
        // gives [4, id] and a 5-byte pdu; toUByte keeps only the low 8 bits, so a payload over 254
        // bytes wraps.
        Header(ubyteArrayOf((payload.data.size + 1).toUByte(), notificationCommandType.id))
    }

    /**
     * Generates the commands protocol data unit.
     */
    val pdu: UByteArray
        get() = header.data + this.payload.data

    companion object : SanityChecker {

        private const val LENGTH_INDEX = 0
        private const val LENGTH_LENGTH = 1
        private const val ID_INDEX = LENGTH_INDEX + LENGTH_LENGTH
        private const val PAYLOAD_INDEX = ID_INDEX + 1
        /**
         * Equals 2, the length and id bytes, so an empty payload is allowed.
         */
        const val MIN_PDU_SIZE: Int = PAYLOAD_INDEX

        /**
         * A static method to create a notification command.
         */
        fun from(pdu: UByteArray): Result<NotificationCommand> {
            // The type lookup runs only after sanityCheck passes, so an unknown id is reported
            // only for a frame whose length is consistent.
            return sanityCheck(pdu).fold(
                onFailure = { Result.failure(it) },
                onSuccess = {
                    val payload = getPayload(pdu)
                    val id = getId(pdu)

                    NotificationCommandType.from(id)
                        .map {
                            NotificationCommand(it, payload)
                        }
                }
            )
        }

        override fun sanityCheck(data: UByteArray): Result<Unit> {
            return when {
                data.size < MIN_PDU_SIZE -> {
                    Result.failure(NotificationShortPduError(data.size))
                }

                // The length byte must equal size minus one; [3, 1, x, y] passes, while [3, 1, x]
                // fails.
                data.size != getLength(data) + 1 -> {
                    Result.failure(NotificationCommandIncorrectLengthError)
                }

                else -> {
                    Result.success(Unit)
                }
            }
        }

        private fun getId(pdu: UByteArray): UByte {
            return pdu[ID_INDEX]
        }

        private fun getLength(pdu: UByteArray): Int {
            return pdu[LENGTH_INDEX].toInt() and 0xFF
        }

        private fun getPayload(pdu: UByteArray): Payload {
            // Returns an empty payload when pdu is exactly MIN_PDU_SIZE bytes long.
            return Payload(pdu.slice(PAYLOAD_INDEX..<pdu.size).toUByteArray())
        }
    }
}
