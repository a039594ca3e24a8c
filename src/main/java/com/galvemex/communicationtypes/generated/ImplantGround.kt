package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class ImplantGround(val value: Short) {
    @SerialName("0")
    CASE(0),
    @SerialName("1")
    RING(1),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): ImplantGround = ImplantGround.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<ImplantGround> = values.map { createFromValue(it) }.toTypedArray()
    }
}
