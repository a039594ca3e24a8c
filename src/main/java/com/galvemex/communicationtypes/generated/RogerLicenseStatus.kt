package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class RogerLicenseStatus(val value: Short) {
    @SerialName("0")
    NOT_INSTALLED(0),
    @SerialName("1")
    INSTALLED(1),
    @SerialName("2")
    LOCKED(2),
    @SerialName("3")
    BOOKED(3),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): RogerLicenseStatus = RogerLicenseStatus.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<RogerLicenseStatus> = values.map { createFromValue(it) }.toTypedArray()
    }
}
