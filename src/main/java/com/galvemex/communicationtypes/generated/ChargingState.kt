package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class ChargingState(val value: Short) {
    @SerialName("0")
    DISCHARGING(0),
    @SerialName("1")
    CHARGING(1),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): ChargingState = ChargingState.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<ChargingState> = values.map { createFromValue(it) }.toTypedArray()
    }
}
