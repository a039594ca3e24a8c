package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class BleConnectionReplacementPolicy(val value: Short) {
    @SerialName("0")
    KEEP_EXISTING_CONNECTION(0),
    @SerialName("1")
    REPLACE_EXISTING_CONNECTION(1),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): BleConnectionReplacementPolicy = BleConnectionReplacementPolicy.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<BleConnectionReplacementPolicy> = values.map { createFromValue(it) }.toTypedArray()
    }
}
