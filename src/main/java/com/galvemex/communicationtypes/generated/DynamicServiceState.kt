package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class DynamicServiceState(val value: Short) {
    @SerialName("0")
    UNAVAILABLE(0),
    @SerialName("1")
    AVAILABLE(1),
    @SerialName("2")
    ACTIVE(2),
    @SerialName("3")
    NOTIFYING(3),
    @SerialName("4")
    ON_HOLD(4),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): DynamicServiceState = DynamicServiceState.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<DynamicServiceState> = values.map { createFromValue(it) }.toTypedArray()
    }
}
