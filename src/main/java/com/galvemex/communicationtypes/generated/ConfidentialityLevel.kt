package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class ConfidentialityLevel(val value: Short) {
    @SerialName("0")
    NOT_CONFIDENTIAL(0),
    @SerialName("1")
    DEVICE_IDENTIFIABLE_INFORMATION(1),
    @SerialName("2")
    PERSONALLY_IDENTIFIABLE_INFORMATION(2),
    @SerialName("3")
    HEALTH_DATA(3),
    @SerialName("4")
    CRYPTO_SECRET_OR_IP(4),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): ConfidentialityLevel = ConfidentialityLevel.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<ConfidentialityLevel> = values.map { createFromValue(it) }.toTypedArray()
    }
}
