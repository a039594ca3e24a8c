package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class ImplantLockState(val value: Short) {
    @SerialName("0")
    UNLOCKED(0),
    @SerialName("1")
    LOCKED(1),
    @SerialName("2")
    LOCKED_AND_STIMULATING(2),
    @SerialName("3")
    LOCKED_WRONG_IMPLANT(3),
    @SerialName("4")
    LOCKED_SAFETY_FAILURE_CHARGE_DENSITY(4),
    @SerialName("5")
    LOCKED_SAFETY_FAILURE_CHARGE_BALANCE(5),
    @SerialName("6")
    HALTED_AND_LOCKED(6),
    @SerialName("7")
    HALTED_AND_UNLOCKED(7),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): ImplantLockState = ImplantLockState.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<ImplantLockState> = values.map { createFromValue(it) }.toTypedArray()
    }
}
