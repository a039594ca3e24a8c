package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class HeartRateMeasurementMode(val value: Short) {
    @SerialName("0")
    PERIODIC_NORMAL(0),
    @SerialName("1")
    PERIODIC_RESTING(1),
    @SerialName("2")
    EXERCISE_MINUTES_AUTOMATIC(2),
    @SerialName("3")
    EXERCISE_MINUTES_MANUAL(3),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): HeartRateMeasurementMode = HeartRateMeasurementMode.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<HeartRateMeasurementMode> = values.map { createFromValue(it) }.toTypedArray()
    }
}
