package com.galvemex.mobilecore.protocols.frog.frames

import com.galvemex.mobilecore.protocols.errors.FrogResponsePduTooBigError

// Definition of the data frame
@ExperimentalUnsignedTypes
abstract class DataFrame(
    val data : UByteArray
    ) {

    val size: Int = data.size

    companion object {
        const val MAX_PAYLOAD_SIZE_V1 = 144
        private const val MTU_HEADER_SIZE = 3

        @Throws(FrogResponsePduTooBigError::class)
        fun UByteArray.splitInDataFrames(mtu: Int): List<DataFrame> {
            val (startPacketBodyLength, continuationPacketBodyLength) = getDataFrameLengths(this, mtu)

            val startPacketBody: UByteArray = this.copyOfRange(0, startPacketBodyLength)
            // A zero continuation length means the whole message fits in the start frame.
            val continuationPacketBodies = if (continuationPacketBodyLength > 0) {
                this.copyOfRange(startPacketBodyLength, this.size).asIterable().chunked(continuationPacketBodyLength).map { it.toUByteArray() }
            } else {
                emptyList()
            }

            // The leading byte is the total message size. StartDataFrame.fromData throws
            // FrogResponsePduTooBigError if it exceeds MAX_PAYLOAD_SIZE_V1.
            val startPacket = StartDataFrame.fromData(ubyteArrayOf(this.size.toUByte()) + startPacketBody)
            val continuationPackets = continuationPacketBodies.map { ContinuationDataFrame.fromData(it) }

            return listOf(startPacket) + continuationPackets
        }

        /**
         * Returns the needed lengths of data per packet.
         * Note: takes into account MTU Headers Size
         *
         * @param data Full data
         * @param mtu MTU Size
         *
         * @return Pair of Start DataFrame Length and Continuation DataFrame Length
         */
        private fun getDataFrameLengths(data: UByteArray, mtu: Int): Pair<Int, Int> {
            // Example: mtu 23 gives min(20, 145) = 20 per frame. The start frame then carries 19
            // bytes of body after its size byte.
            val maximumFrameSize = minOf(mtu - MTU_HEADER_SIZE, MAX_PAYLOAD_SIZE_V1 + 1)
            val maximumStartFrameBodyLength = maximumFrameSize - 1 // -1 here is because we need one byte for total frame size (startPacketBody starts at index 1 of the raw)

            if (data.size <= maximumStartFrameBodyLength) {
                return Pair(data.size, 0)
            } else {
                // With mtu 23, a 50-byte message splits into 19, 20 and 11 bytes.
                return Pair(maximumStartFrameBodyLength, maximumFrameSize)
            }
        }

        internal fun List<DataFrame>.merge(): UByteArray {
            var data: UByteArray = ubyteArrayOf()

            this.forEach { data += it.data }

            // Drops the total-size byte that leads the start frame's data. An empty list throws
            // here, because copyOfRange(1, 0) is invalid.
            return data.copyOfRange(1, data.size)
        }
    }
}
