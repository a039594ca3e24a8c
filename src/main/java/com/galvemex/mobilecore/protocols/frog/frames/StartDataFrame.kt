/*
 * First frame of a split message, whose data starts with one byte holding the total message size;
 * fromData reads that byte, rejects totals above the version-1 payload limit and passes the
 * remainder on as the chunk.
 */
package com.galvemex.mobilecore.protocols.frog.frames

import com.galvemex.mobilecore.protocols.errors.FrogResponsePduTooBigError

// Definition of the start data frame
class StartDataFrame private constructor(
    val totalMessageSize : Int, partialPacketData: UByteArray
) : DataFrame(ubyteArrayOf(totalMessageSize.toUByte()) + partialPacketData) {

    companion object {
        @Throws(FrogResponsePduTooBigError::class)
        private fun sanityCheck(totalMessageSize: Int) {
            if (totalMessageSize >  DataFrame.MAX_PAYLOAD_SIZE_V1) {
                throw FrogResponsePduTooBigError(totalMessageSize)

            }
        }

        @Throws(FrogResponsePduTooBigError::class)
        fun fromData(data: UByteArray): StartDataFrame {
            val totalMessageSize = data.first().toInt()
            sanityCheck(totalMessageSize)

            // The constructor prepends the size byte again, so data ends up equal to the input
            // array.
            return StartDataFrame(totalMessageSize, data.copyOfRange(1, data.size))
        }
    }
}
