/*
 * Reads the fixed header fields of a raw HP command PDU and checks its length. Also builds a
 * command's PDU by joining the header bytes that subclasses supply with the payload bytes. The
 * layout starts with a length byte at index 0, an id byte at 1 and a sequence number byte at 2.
 * The companion's helpers work on raw arrays before any command object exists.
 */
package com.galvemex.mobilecore.protocols.hp.command

import com.galvemex.mobilecore.protocols.errors.HpCommandIncorrectLengthError
import com.galvemex.mobilecore.protocols.packets.parts.Header
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import com.galvemex.mobilecore.utils.SanityChecker

abstract class HpCommand(val payload: Payload) {
    companion object : SanityChecker {
        const val LENGTH_LENGTH = 1
        const val ID_LENGTH = 1
        const val SEQUENCE_NUMBER_LENGTH = 1

        private const val LENGTH_INDEX = 0
        private const val ID_INDEX = LENGTH_INDEX + LENGTH_LENGTH
        private const val SEQUENCE_NUMBER_INDEX = ID_INDEX + ID_LENGTH

        override fun sanityCheck(data: UByteArray): Result<Unit> {
            // The length byte counts the bytes after itself, so a length byte of 5 means the whole
            // PDU must be exactly 6 bytes.
            val expectedLength = getLength(data) + LENGTH_LENGTH

            return when {
                data.size != expectedLength -> Result.failure(
                    HpCommandIncorrectLengthError(
                        actualLength = data.size,
                        expectedLength = expectedLength,
                    ),
                )
                else -> Result.success(Unit)
            }
        }

        fun getId(pdu: UByteArray): UByte = pdu[ID_INDEX]

        fun getSequenceNumber(pdu: UByteArray): Int = pdu[SEQUENCE_NUMBER_INDEX].toInt()

        private fun getLength(pdu: UByteArray): Int = pdu[LENGTH_INDEX].toInt()
    }

    abstract val header: Header

    val pdu: UByteArray by lazy {
        header.data + payload.data
    }
}
