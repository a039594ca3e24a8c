package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class TMicSignalStatus(val value: Short) {
    @SerialName("0")
    UNKNOWN(0),
    @SerialName("1")
    UNAVAILABLE(1),
    @SerialName("2")
    AVAILABLE(2),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): TMicSignalStatus = TMicSignalStatus.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<TMicSignalStatus> = values.map { createFromValue(it) }.toTypedArray()
    }
}
