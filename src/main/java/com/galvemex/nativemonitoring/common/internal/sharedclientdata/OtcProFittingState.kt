package com.galvemex.nativemonitoring.common.internal.sharedclientdata

/**
 * The OTC pro fitting state.
 *
 * @param value The byte representation of the pro fitting state.
 */
enum class OtcProFittingState(override val value: Byte) : ByteEnum {
    LOCKED(0),
    UNLOCKED(1),
    /**
     * -1 prints as "FF" in the fromByte error message. Byte values must stay unique, since
     * associateBy keeps only the last entry for a repeated key.
     */
    DEFAULT(-1);

    companion object {
        /** A map of bytes to their corresponding [OtcProFittingState] values */
        private val map: Map<Byte, OtcProFittingState> = entries.associateBy(OtcProFittingState::value)

        /**
         * Converts a byte to its corresponding [OtcProFittingState] value.
         *
         * @param value The byte value to convert.
         * @throws IllegalArgumentException if the byte does not match any [OtcProFittingState] value.
         * @return The corresponding `ByteEnum` value.
         */
        fun fromByte(value: Byte): OtcProFittingState {
            // An unknown byte throws instead of falling back to DEFAULT.
            return map[value] ?: throw IllegalArgumentException(
                "Unknown OtcProFittingState byte: 0x${String.format("%02X", value)}"
            )
        }
    }
}
