/*
 * Disconnect frame whose value is the single host reason byte; from() yields a new frame for a
 * 4-byte PDU declaring one content byte, otherwise null.
 */
package com.galvemex.mobilecore.protocols.frog.frames

// Definition of the Host disconnect frame
@ExperimentalUnsignedTypes
class HostDisconnectFrame : DisconnectFrame(ubyteArrayOf(DisconnectionReason.HOST.reason)) {

    companion object {
        private const val CONTENT_SIZE = 1

        fun from(pdu: UByteArray) : HostDisconnectFrame? {
            return if (DisconnectFrame.sanitySizeCheck(pdu, CONTENT_SIZE)) {
                HostDisconnectFrame()
            } else {
                null
            }
        }
    }
}
