package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class AutomatType(val value: Short) {
    @SerialName("0")
    MAIN_AUTOMAT(0),
    @SerialName("1")
    MEDIA_SENSE_OS(1),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): AutomatType = AutomatType.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<AutomatType> = values.map { createFromValue(it) }.toTypedArray()
    }
}
