package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class ListeningCheckMicSelection(val value: Short) {
    @SerialName("0")
    NONE(0),
    @SerialName("1")
    LEFT_MIC(1),
    @SerialName("2")
    CENTER_MIC(2),
    @SerialName("3")
    RIGHT_MIC(3),
    @SerialName("4")
    OVPU(4),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): ListeningCheckMicSelection = ListeningCheckMicSelection.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<ListeningCheckMicSelection> = values.map { createFromValue(it) }.toTypedArray()
    }
}
