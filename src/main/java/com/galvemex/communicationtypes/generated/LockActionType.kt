package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class LockActionType(val value: Short) {
    @SerialName("0")
    LOCK(0),
    @SerialName("1")
    UNLOCK(1),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): LockActionType = LockActionType.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<LockActionType> = values.map { createFromValue(it) }.toTypedArray()
    }
}
