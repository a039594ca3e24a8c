package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class AaActionType(val value: Short) {
    @SerialName("0")
    START_P_WRITE(0),
    @SerialName("1")
    END(1),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): AaActionType = AaActionType.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<AaActionType> = values.map { createFromValue(it) }.toTypedArray()
    }
}
