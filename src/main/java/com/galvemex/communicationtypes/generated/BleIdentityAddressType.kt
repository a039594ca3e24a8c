package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class BleIdentityAddressType(val value: Short) {
    @SerialName("0")
    PUBLIC(0),
    @SerialName("1")
    RANDOM(1),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): BleIdentityAddressType = BleIdentityAddressType.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<BleIdentityAddressType> = values.map { createFromValue(it) }.toTypedArray()
    }
}
