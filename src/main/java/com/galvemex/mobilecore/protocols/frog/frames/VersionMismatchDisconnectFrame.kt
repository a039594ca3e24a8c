/*
 * Disconnect frame whose value is the reason byte followed by major and minor version bytes;
 * from() builds one from a PDU that passes the three-byte content size check, else returns null.
 */
package com.galvemex.mobilecore.protocols.frog.frames

// Definition of the VersionMismatch disconnect frame
@ExperimentalUnsignedTypes
class VersionMismatchDisconnectFrame private constructor (
    val majorVersion: UByte,
    val minorVersion: UByte
): DisconnectFrame(ubyteArrayOf(DisconnectionReason.VERSION_MISMATCH.reason, majorVersion, minorVersion)) {

    companion object {

        private const val CONTENT_SIZE = 3
        /**
         * A valid 6-byte PDU holds header, type, length and reason at indices 0 to 3, then the two
         * version bytes.
         */
        private const val MAJOR_VERSION_INDEX = 4
        private const val MINOR_VERSION_INDEX = 5

        fun from(pdu: UByteArray) : VersionMismatchDisconnectFrame? {
            return if (DisconnectFrame.sanitySizeCheck(pdu, CONTENT_SIZE)) {
                VersionMismatchDisconnectFrame(pdu[MAJOR_VERSION_INDEX], pdu[MINOR_VERSION_INDEX])
            } else {
                null
            }
        }
    }
}
