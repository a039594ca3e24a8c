package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class SteeringOverride(val value: Short) {
    @SerialName("0")
    NONE(0),
    @SerialName("1")
    COMFORT(1),
    @SerialName("2")
    COMFORT_BOOST(2),
    @SerialName("3")
    CLARITY(3),
    @SerialName("4")
    CLARITY_BOOST(4),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): SteeringOverride = SteeringOverride.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<SteeringOverride> = values.map { createFromValue(it) }.toTypedArray()
    }
}
