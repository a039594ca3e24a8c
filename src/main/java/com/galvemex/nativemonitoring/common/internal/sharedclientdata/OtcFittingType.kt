package com.galvemex.nativemonitoring.common.internal.sharedclientdata

/**
 * The OTC fitting type.
 *
 * @param value The byte representation of the fitting type.
 */
enum class OtcFittingType(override val value: Byte) : ByteEnum {
    NONE(0),
    PRODUCTION_FITTING(1),
    PRO_FITTING(2),
    SELF_FITTING(3),
    /**
     * -1 prints as "FF" in the fromByte error message. Byte values must stay unique, since
     * associateBy keeps only the last entry for a repeated key.
     */
    DEFAULT(-1);

    companion object {
        /** A map of bytes to their corresponding [OtcFittingType] values */
        private val map: Map<Byte, OtcFittingType> = entries.associateBy(OtcFittingType::value)

        /**
         * Converts a byte to its corresponding [OtcFittingType] value.
         *
         * @param value The byte value to convert.
         * @throws IllegalArgumentException if the byte does not match any [OtcFittingType] value.
         * @return The corresponding `ByteEnum` value.
         */
        fun fromByte(value: Byte): OtcFittingType {
            // An unknown byte throws instead of falling back to DEFAULT.
            return map[value] ?: throw IllegalArgumentException(
                "Unknown OtcFittingType byte: 0x${String.format("%02X", value)}"
            )
        }
    }
}
