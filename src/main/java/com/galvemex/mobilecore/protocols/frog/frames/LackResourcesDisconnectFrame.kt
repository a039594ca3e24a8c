/*
 * Disconnect frame carrying the lack-of-resources reason byte alone; from() builds one only when
 * sanitySizeCheck confirms a 4-byte PDU with content size 1, returning null otherwise.
 */
package com.galvemex.mobilecore.protocols.frog.frames

// Definition of the LackResources disconnect frame
@ExperimentalUnsignedTypes
class LackResourcesDisconnectFrame : DisconnectFrame(ubyteArrayOf(DisconnectionReason.LACK_RESOURCES.reason)) {

    companion object {
        private const val CONTENT_SIZE = 1

        fun from(pdu: UByteArray) : LackResourcesDisconnectFrame? {
            return if (DisconnectFrame.sanitySizeCheck(pdu, CONTENT_SIZE)) {
                LackResourcesDisconnectFrame()
            } else {
                null
            }
        }
    }
}
