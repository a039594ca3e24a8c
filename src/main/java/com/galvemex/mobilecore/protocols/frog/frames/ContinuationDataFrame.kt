/*
 * Wraps a later chunk of a split message as a data frame, with no size byte prepended.
 */
package com.galvemex.mobilecore.protocols.frog.frames

// Definition of the continuation data frame
class ContinuationDataFrame private constructor(partialPacketData: UByteArray) : DataFrame(partialPacketData) {

    companion object {
        fun fromData(data: UByteArray): ContinuationDataFrame{
            return ContinuationDataFrame(data)
        }
    }
}
