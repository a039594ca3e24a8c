/*
 * Error for a fragment that arrives out of order; its message gives the received and the expected
 * sequence number.
 */
package com.galvemex.mobilecore.protocols.errors

class FragmentationSequenceNumberNotInLineError(received: Int, expected: Int) : FragmentationError() {

    override val message: String = "FRAGMENTATION sequenceNumber not in line. ($received instead of $expected)"
}
