package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class BootLevel(val value: Short) {
    @SerialName("0")
    BOOTLOADER(0),
    @SerialName("1")
    CONNECTIVITY(1),
    @SerialName("2")
    APPLICATION(2),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): BootLevel = BootLevel.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<BootLevel> = values.map { createFromValue(it) }.toTypedArray()
    }
}
