package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class BlePairingStorageCategorySel(val value: Short) {
    @SerialName("0")
    GALVEMEX_END_USER_DEVICE(0),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): BlePairingStorageCategorySel = BlePairingStorageCategorySel.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<BlePairingStorageCategorySel> = values.map { createFromValue(it) }.toTypedArray()
    }
}
