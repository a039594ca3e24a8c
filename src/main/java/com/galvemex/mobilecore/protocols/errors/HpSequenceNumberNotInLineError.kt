/*
 * Error for a sequence number that differs from the expected one; its message names both values.
 */
package com.galvemex.mobilecore.protocols.errors

class HpSequenceNumberNotInLineError(
    receivedSequenceNumber: Int,
    expectedSequenceNumber: Int
) : HpError() {

    override val message = "Expected sequence number $expectedSequenceNumber, received $receivedSequenceNumber"
}
