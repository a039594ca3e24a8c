/*
 * Sealed base for disconnect control frames whose value starts with a reason byte; the companion
 * detects disconnect PDUs and validates their length fields for the subclasses' from() factories.
 */
package com.galvemex.mobilecore.protocols.frog.frames

// Definition of the disconnect frame
@ExperimentalUnsignedTypes
sealed class DisconnectFrame(
    value: UByteArray
) : ControlFrame(type = TYPE_DISCONNECT, value = value) {

    companion object {
        private const val MINIMUM_DISCONNECT_PDU_SIZE_BYTES = 4
        private const val CONTENT_SIZE_INDEX = 2
        const val DISCONNECT_FRAME_REASON_INDEX = 3

        /**
         * Four bytes is the smallest disconnect PDU: header, type, length and reason.
         */
        fun isDisconnectFrame(pdu: UByteArray) : Boolean {
            return ControlFrame.isControlFrame(pdu)
                    && pdu.size >= MINIMUM_DISCONNECT_PDU_SIZE_BYTES
                    && pdu[TYPE_INDEX] == TYPE_DISCONNECT
        }

        fun sanitySizeCheck(pdu: UByteArray, expectedContentSize: Int) : Boolean {
            // Content starts at the reason byte, right after header, type and size
            val contentSize = expectedContentSize + DISCONNECT_FRAME_REASON_INDEX
            val pduSize = pdu.size

            // Expected size 1 needs a 4-byte PDU with 1 at index 2; size equality is checked
            // first, so for the sizes 1 and 3 passed here the index-2 read stays in bounds.
            return pduSize == contentSize && pdu[CONTENT_SIZE_INDEX].toUInt() == expectedContentSize.toUInt()
        }
    }

    enum class DisconnectionReason (val reason: UByte) {
        HOST(0x0u),
        VERSION_MISMATCH(0x1u),
        LACK_RESOURCES(0x2u),
        GENERAL_ERROR(0x3u)
    }
}
