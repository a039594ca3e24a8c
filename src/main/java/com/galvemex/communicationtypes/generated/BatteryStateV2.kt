package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class BatteryStateV2(val value: Short) {
    @SerialName("0")
    NORMAL(0),
    @SerialName("1")
    WARNING(1),
    @SerialName("2")
    INITIALIZING(2),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): BatteryStateV2 = BatteryStateV2.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<BatteryStateV2> = values.map { createFromValue(it) }.toTypedArray()
    }
}
