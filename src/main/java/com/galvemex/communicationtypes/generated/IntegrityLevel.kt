package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class IntegrityLevel(val value: Short) {
    @SerialName("0")
    NOTHING_CRITICAL(0),
    @SerialName("1")
    NON_PERSISTENT_DENIAL_OF_SERVICE(1),
    @SerialName("2")
    PERSISTENT_DENIAL_OF_SERVICE(2),
    @SerialName("3")
    CORRUPTION_OF_CAM_PARAMETERS(3),
    @SerialName("4")
    BREACH_OF_MEDICAL_SAFETY(4),
    @SerialName("5")
    SUBVERSION_OF_SECURITY_MECHANISMS(5),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): IntegrityLevel = IntegrityLevel.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<IntegrityLevel> = values.map { createFromValue(it) }.toTypedArray()
    }
}
