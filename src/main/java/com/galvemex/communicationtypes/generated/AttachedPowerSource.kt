package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class AttachedPowerSource(val value: Short) {
    @SerialName("0")
    RECHARGEABLE(0),
    @SerialName("1")
    NON_RECHARGEABLE(1),
    @SerialName("2")
    FITTING_DEVICE(2),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): AttachedPowerSource = AttachedPowerSource.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<AttachedPowerSource> = values.map { createFromValue(it) }.toTypedArray()
    }
}
