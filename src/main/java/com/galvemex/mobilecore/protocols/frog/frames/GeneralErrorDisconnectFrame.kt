/*
 * Disconnect frame holding just the general-error reason byte; from() returns a fresh instance if
 * the PDU passes the one-byte content size check, and null if not.
 */
package com.galvemex.mobilecore.protocols.frog.frames

// Definition of the GeneralError disconnect frame
@ExperimentalUnsignedTypes
class GeneralErrorDisconnectFrame : DisconnectFrame(ubyteArrayOf(DisconnectionReason.GENERAL_ERROR.reason)) {

    companion object {
        private const val CONTENT_SIZE = 1

        fun from(pdu: UByteArray) : GeneralErrorDisconnectFrame? {
            return if (DisconnectFrame.sanitySizeCheck(pdu, CONTENT_SIZE)) {
                GeneralErrorDisconnectFrame()
            } else {
                null
            }
        }
    }
}
