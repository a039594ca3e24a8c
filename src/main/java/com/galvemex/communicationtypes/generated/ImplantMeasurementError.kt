package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class ImplantMeasurementError(val value: Short) {
    @SerialName("0")
    NO_ERROR(0),
    @SerialName("1")
    MEASUREMENT_FAILED(1),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): ImplantMeasurementError = ImplantMeasurementError.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<ImplantMeasurementError> = values.map { createFromValue(it) }.toTypedArray()
    }
}
