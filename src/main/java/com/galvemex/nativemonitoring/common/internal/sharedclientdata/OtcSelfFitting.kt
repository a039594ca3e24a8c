package com.galvemex.nativemonitoring.common.internal.sharedclientdata

/**
 * The OTC self fitting option.
 *
 * @param value The byte representation of the self fitting option.
 */
enum class OtcSelfFitting(override val value: Byte) : ByteEnum {
    /**
     * ENABLED is 0 and DISABLED is 1. fromByte matches these bytes, not the ordinal.
     */
    ENABLED(0),
    DISABLED(1),
    DEFAULT(-1);

    companion object {
        /** A map of bytes to their corresponding [OtcSelfFitting] values */
        private val map: Map<Byte, OtcSelfFitting> = entries.associateBy(OtcSelfFitting::value)

        /**
         * Converts a byte to its corresponding [OtcSelfFitting] value.
         *
         * @param value The byte value to convert.
         * @throws IllegalArgumentException if the byte does not match any [OtcSelfFitting] value.
         * @return The corresponding `ByteEnum` value.
         */
        fun fromByte(value: Byte): OtcSelfFitting {
            // An unknown byte throws instead of falling back to DEFAULT.
            return map[value] ?: throw IllegalArgumentException(
                "Unknown OtcSelfFitting byte: 0x${String.format("%02X", value)}"
            )
        }
    }
}
