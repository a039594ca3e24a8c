package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class TapGestureAction(val value: Short) {
    @SerialName("0")
    NONE(0),
    @SerialName("1")
    VOICE_ASSISTANT(1),
    @SerialName("2")
    STREAM_PAUSE_RESUME(2),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): TapGestureAction = TapGestureAction.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<TapGestureAction> = values.map { createFromValue(it) }.toTypedArray()
    }
}
