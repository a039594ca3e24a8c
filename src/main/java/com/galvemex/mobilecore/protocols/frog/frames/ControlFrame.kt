/*
 * Base for control frames: subclasses supply a type and value, and raw serializes them as header,
 * type, one-byte length, then the value bytes.
 */
package com.galvemex.mobilecore.protocols.frog.frames

// Definition of the control frame
@ExperimentalUnsignedTypes
abstract class ControlFrame (
    val header: UByte = CONTROL_HEADER,
    val type: UByte,
    val value : UByteArray) {

    /**
     * For a disconnect whose value is the single reason byte 0x3, this yields 0x0, 0x1, 0x1, 0x3.
     */
    val raw: UByteArray get() {
        val sizeBytes = value.size.toUByte()
        return ubyteArrayOf(header, type, sizeBytes) + value
    }

    companion object {
        const val CONTROL_HEADER: UByte = 0x0u
        const val CONTROL_HEADER_INDEX = 0
        const val TYPE_CONNECT: UByte = 0x0u
        const val TYPE_DISCONNECT: UByte = 0x1u
        const val TYPE_INDEX = 1

        /**
         * Only the first byte is tested, and an empty array gives false.
         */
        fun isControlFrame(pdu: UByteArray) : Boolean {
            return pdu.isNotEmpty() && pdu[CONTROL_HEADER_INDEX] == CONTROL_HEADER
        }
    }
}
