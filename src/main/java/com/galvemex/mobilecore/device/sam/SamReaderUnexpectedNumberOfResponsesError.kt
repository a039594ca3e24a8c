/*
 * An error whose message reports an expected count and a received count.
 */
package com.galvemex.mobilecore.device.sam

class SamReaderUnexpectedNumberOfResponsesError(expected: Int, received: Int) : SamReaderError() {
    override val message: String = "Expecting $expected but got $received"
}
