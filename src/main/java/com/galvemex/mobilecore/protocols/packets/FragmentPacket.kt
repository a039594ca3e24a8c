/*
 * Encodes and decodes fragmentation packets whose header carries a sequence number and a more-data
 * flag, plus a 16-bit total length on the first of several fragments. Building the header starts
 * from the protocol id bytes, inserts the shifted sequence number at index 1, ORs in the more-data
 * bit and then inserts the length bytes, and the helpers must run in that order. Parsing through
 * from validates with sanityCheck, then decodes byte 1. It picks the payload offset and the
 * optional length using the same hasTotalLength rule as building. The tail is always empty.
 */
package com.galvemex.mobilecore.protocols.packets

import com.galvemex.mobilecore.protocols.ProtocolType
import com.galvemex.mobilecore.protocols.errors.FragmentationShortPduError
import com.galvemex.mobilecore.protocols.errors.FragmentationWrongProtocolIdError
import com.galvemex.mobilecore.protocols.packets.parts.Header
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import com.galvemex.mobilecore.protocols.packets.parts.Tail
import com.galvemex.mobilecore.protocols.protocolCheck
import com.galvemex.mobilecore.utils.SanityChecker

/**
 * Represents a fragment packet, containing fragmentation header and tail.
 *
 * @property sequenceNumber The sequence number of this fragment packet.
 * @property moreData Indicates additional fragments exist.
 * @property payload The payload data of this fragment packet.
 * @property totalLength The total length of the packet fragmentation entity.
 */
data class FragmentPacket constructor(
    val sequenceNumber: Int,
    val moreData: Boolean,
    override val payload: Payload,
    val totalLength: Int? = null
) : Packet {

    override val pdu: UByteArray
        get() = super.pdu

    override val header: Header by lazy {
        // The helpers below insert at fixed indexes 1 to 3, so this list must already hold the
        // protocol id in front of index 1.
        var headerData = ProtocolType.FRAGMENTATION.toUByteArray().toMutableList()
        addSequenceNumber(headerData)
        // Must follow addSequenceNumber, because it ORs the flag into the byte that call inserted
        // at index 1.
        setMoreData(headerData)
        // A non-null totalLength is still dropped unless this is sequence 0 with moreData set, as
        // addTotalLength checks.
        totalLength?.also {
            addTotalLength(headerData, it)
        }

        Header(headerData.toUByteArray())
    }

    override val tail: Tail by lazy {
        Tail()
    }

    companion object : SanityChecker {
        /**
         * Protocol id byte plus the sequence/more-data byte; the first of several fragments adds
         * TOTAL_LENGTH_SIZE more.
         */
        const val HEADER_UNFRAGMENTED_SIZE = 2
        const val MIN_PDU_SIZE = 2
        const val SEQUENCE_NUMBER_SHIFT = 1
        const val TOTAL_LENGTH_SIZE = 2

        private const val SEQUENCE_NUMBER_INDEX = 1
        private const val TOTAL_LENGTH_INDEX = 2

        private val MORE_DATA_BIT_MASK: UByte = 0x01u
        /**
         * Byte 1 packs the sequence number in bits 1 to 7 and the more-data flag in bit 0; for
         * example 0x05 decodes to sequence 2 with more data, and 0x01 to sequence 0 with more
         * data.
         */
        private val SEQUENCE_NUMBER_BIT_MASK: UByte = 0xFEu

        fun from(pdu: UByteArray): Result<FragmentPacket> {
            sanityCheck(pdu).onFailure { return Result.failure(it) }

            val sequenceNumber = getSequenceNumber(pdu)
            val moreData = getMoreData(pdu)
            val payload = getPayload(pdu, sequenceNumber, moreData)
            val totalLength = getTotalLength(pdu, sequenceNumber, moreData)
            val fragmentPacket = FragmentPacket(sequenceNumber, moreData, payload, totalLength)

            return Result.success(fragmentPacket)
        }

        private fun getMoreData(pdu: UByteArray): Boolean {
            return (pdu[SEQUENCE_NUMBER_INDEX] and MORE_DATA_BIT_MASK) == MORE_DATA_BIT_MASK
        }

        private fun getSequenceNumber(pdu: UByteArray): Int {
            // Masking off bit 0 and shifting right by one yields a value in 0..127.
            return ((pdu[SEQUENCE_NUMBER_INDEX] and SEQUENCE_NUMBER_BIT_MASK).toUInt() shr SEQUENCE_NUMBER_SHIFT).toInt()
        }

        private fun getPayload(pdu: UByteArray, sequenceNumber: Int, moreData: Boolean): Payload {
            // For example, when byte 1 is 0x01 this is the first of several fragments, so the
            // payload starts at offset 4, after the two length bytes.
            val payloadOffset = if (hasTotalLength(sequenceNumber, moreData)) {
                // first fragment packet
                HEADER_UNFRAGMENTED_SIZE + TOTAL_LENGTH_SIZE
            } else {
                // following fragment packet or unfragmented packet
                HEADER_UNFRAGMENTED_SIZE
            }

            val data = pdu.sliceArray(payloadOffset until pdu.size)
            return Payload(data)
        }

        private fun getTotalLength(pdu: UByteArray, sequenceNumber: Int, moreData: Boolean): Int? {
            if (!hasTotalLength(sequenceNumber, moreData)) {
                return null
            }

            // Low byte first: bytes 0x10 0x02 give 0x0210 = 528; UByte.toInt never sign-extends,
            // so the result lies in 0..65535.
            return pdu[TOTAL_LENGTH_INDEX].toInt() or
                    (pdu[TOTAL_LENGTH_INDEX + 1].toInt() shl 8)
        }

        override fun sanityCheck(data: UByteArray): Result<Unit> {
            if (data.size < MIN_PDU_SIZE) {
                return Result.failure(FragmentationShortPduError(data.size))
            }

            if (!data.protocolCheck(ProtocolType.FRAGMENTATION)) {
                return Result.failure(FragmentationWrongProtocolIdError(data.firstOrNull()))
            }

            // The first of several fragments needs at least four bytes for its length field; byte
            // 1 can be read here because the minimum-size check has already passed.
            if (hasTotalLength(getSequenceNumber(data), getMoreData(data)) &&
                data.size < HEADER_UNFRAGMENTED_SIZE + TOTAL_LENGTH_SIZE
            ) {
                return Result.failure(FragmentationShortPduError(data.size))
            }

            return Result.success(Unit)
        }

        /**
         * Sequence 0 without more data is an unfragmented packet, so it carries no total length.
         */
        private fun hasTotalLength(sequenceNumber: Int, moreData: Boolean) =
            ((sequenceNumber == 0) && moreData)
    }

    /**
     * Either 0x01 or 0x00, so OR-ing it in setMoreData leaves the sequence bits untouched.
     */
    private val setMoreDataBitMask: UByte by lazy {
        if (moreData) {
            MORE_DATA_BIT_MASK
        } else {
            0x00u
        }
    }

    private fun addSequenceNumber(headerData: MutableList<UByte>) {
        // Only sequence numbers 0..127 round-trip through getSequenceNumber after this shift and
        // the toByte truncation.
        val sequenceNumberData = (sequenceNumber shl SEQUENCE_NUMBER_SHIFT).toByte()
        headerData.add(SEQUENCE_NUMBER_INDEX, sequenceNumberData.toUByte())
    }

    private fun addTotalLength(headerData: MutableList<UByte>, totalLength: Int) {
        if (!hasTotalLength(sequenceNumber, moreData)) return

        // Written low byte first to match getTotalLength; only the low 16 bits of totalLength are
        // kept.
        val firstValue = totalLength.toByte() // lower byte
        val secondValue = (totalLength shr 8).toByte() // upper byte
        headerData.add(TOTAL_LENGTH_INDEX, firstValue.toUByte())
        headerData.add(TOTAL_LENGTH_INDEX + 1, secondValue.toUByte())
    }

    private fun setMoreData(headerData: MutableList<UByte>) {
        val unmaskedMoreDataValue = headerData[SEQUENCE_NUMBER_INDEX]
        val maskedMoreDataValue = setMoreDataBitMask or unmaskedMoreDataValue
        headerData[SEQUENCE_NUMBER_INDEX] = maskedMoreDataValue
    }
}
