package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class TapSensitivity(val value: Short) {
    @SerialName("0")
    LOW(0),
    @SerialName("1")
    MID(1),
    @SerialName("2")
    HIGH(2),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): TapSensitivity = TapSensitivity.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<TapSensitivity> = values.map { createFromValue(it) }.toTypedArray()
    }
}
