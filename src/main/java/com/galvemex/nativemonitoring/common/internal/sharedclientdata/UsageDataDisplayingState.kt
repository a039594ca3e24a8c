package com.galvemex.nativemonitoring.common.internal.sharedclientdata

/**
 * Whether the user agreed that the usage data of the device is shown.
 */
internal enum class UsageDataDisplayingState(override val value: Byte) : ByteEnum {
    ENABLED(0),
    DISABLED(1),
    DEFAULT(-1);

    companion object {
        private val map: Map<Byte, UsageDataDisplayingState> = entries.associateBy(UsageDataDisplayingState::value)

        /** Throws IllegalArgumentException for a byte that is no state. */
        fun fromByte(value: Byte): UsageDataDisplayingState =
            map[value] ?: throw IllegalArgumentException("Unknown UsageDataDisplayingState byte: 0x${String.format("%02X", value)}")
    }
}
