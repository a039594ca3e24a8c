/*
 * Wraps a payload in a CRC-32 frame and parses such frames back. When building, the header is the
 * CRC32 protocol id and the tail is a four-byte CRC-32, stored least significant byte first. The
 * checksum is computed over the protocol id bytes followed by the payload, and both header and
 * tail are built lazily on first access. Parsing through from runs sanityCheck first, which checks
 * length, then protocol id, then checksum. A successful Result therefore always holds a payload
 * whose checksum matched.
 */
package com.galvemex.mobilecore.protocols.packets

import com.galvemex.mobilecore.protocols.ProtocolType
import com.galvemex.mobilecore.protocols.errors.Crc32InvalidError
import com.galvemex.mobilecore.protocols.errors.Crc32ShortPduError
import com.galvemex.mobilecore.protocols.errors.Crc32WrongProtocolIdError
import com.galvemex.mobilecore.protocols.packets.parts.Header
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import com.galvemex.mobilecore.protocols.packets.parts.Tail
import com.galvemex.mobilecore.protocols.protocolCheck
import com.galvemex.mobilecore.utils.SanityChecker
import com.galvemex.mobilecore.utils.crc32

/**
 * Represents a crc32 packet, containing crc32 header and tail.
 */
data class Crc32Packet(override val payload: Payload) : Packet {

    override val pdu: UByteArray
        get() = super.pdu

    override val header: Header by lazy {
        val data = ProtocolType.CRC32.toUByteArray()
        Header(data)
    }

    override val tail: Tail by lazy {
        val crcProtocolId = ProtocolType.CRC32.toUByteArray()
        val payloadData = payload.data
        // The checksum covers the protocol id as well as the payload, and isValid recomputes it
        // over the same concatenation.
        val checksum = (crcProtocolId + payloadData).crc32()
        // checksum bytes, least significant first
        val data = ubyteArrayOf() +
                (checksum and 0xFFu).toUByte() +
                ((checksum shr 8) and 0xFFu).toUByte() +
                ((checksum shr 16) and 0xFFu).toUByte() +
                ((checksum shr 24) and 0xFFu).toUByte()
        // For a checksum of 0x12345678 the tail bytes are 78 56 34 12.
        Tail(data)
    }

    companion object : SanityChecker {
        /**
         * One protocol id byte plus four CRC bytes, so a PDU of exactly five bytes carries an
         * empty payload.
         */
        const val MIN_PDU_SIZE = 5

        fun from(pdu: UByteArray): Result<Crc32Packet> {
            sanityCheck(pdu).onFailure { return Result.failure(it) }

            val payload = getPayload(pdu)
            return Result.success(Crc32Packet(payload))
        }

        private fun getPayload(pdu: UByteArray): Payload {
            // Byte 0 is treated as the protocol id and the last four bytes as the CRC, so the
            // payload is everything in between; this relies on sanityCheck having ensured at least
            // five bytes.
            val data = pdu.sliceArray(1 until pdu.size - 4)
            return Payload(data)
        }

        override fun sanityCheck(data: UByteArray): Result<Unit> {
            if (data.size < MIN_PDU_SIZE) {
                return Result.failure(Crc32ShortPduError(data.size))
            }

            if (!data.protocolCheck(ProtocolType.CRC32)) {
                return Result.failure(Crc32WrongProtocolIdError(data.firstOrNull()))
            }

            if (!isValid(data)) {
                return Result.failure(Crc32InvalidError)
            }

            return Result.success(Unit)
        }

        private fun isValid(pdu: UByteArray): Boolean {
            val tailOffset = pdu.size - 4
            // Reassembles the stored CRC least significant byte first, mirroring how tail writes
            // it.
            val expectedCrc = pdu[tailOffset + 3].toUInt() shl 24 or
                    (pdu[tailOffset + 2].toUInt() shl 16) or
                    (pdu[tailOffset + 1].toUInt() shl 8) or
                    (pdu[tailOffset + 0].toUInt())

            val payload = getPayload(pdu)
            val crcProtocolId = ProtocolType.CRC32.toUByteArray()
            val payloadData = payload.data
            val calculatedCrc = (crcProtocolId + payloadData).crc32()

            return expectedCrc == calculatedCrc
        }
    }
}
