/*
 * Maps four control actions to the Short codes 0 to 3 and uses those codes as serial names.
 * createFromValue and createFromValues turn raw codes back into constants.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class BinaryControl(val value: Short) {
    @SerialName("0")
    ACTIVATE(0),
    @SerialName("1")
    DEACTIVATE(1),
    @SerialName("2")
    TOGGLE(2),
    @SerialName("3")
    IGNORE(3),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): BinaryControl {
            // Scans the constants for a matching code, so 2 gives TOGGLE. An unknown code makes
            // first throw NoSuchElementException.
            return BinaryControl.values().first { it.value == value }
        }

        /**
         * Returns corresponding enums for the provided values.
         */
        fun createFromValues(values: Array<Short>): Array<BinaryControl> {
            return values.map { BinaryControl.createFromValue(it) }.toTypedArray()
        }
    }
}
