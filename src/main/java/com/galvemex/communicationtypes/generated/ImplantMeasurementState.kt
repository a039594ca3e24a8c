package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class ImplantMeasurementState(val value: Short) {
    @SerialName("0")
    IDLE(0),
    @SerialName("1")
    CONDITIONING(1),
    @SerialName("2")
    IMPEDANCE_MEASUREMENT_RUNNING(2),
    @SerialName("3")
    IMPEDANCE_MEASUREMENT_DONE(3),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): ImplantMeasurementState = ImplantMeasurementState.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<ImplantMeasurementState> = values.map { createFromValue(it) }.toTypedArray()
    }
}
