package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class ConfigTransactionAction(val value: Short) {
    @SerialName("0")
    OPEN(0),
    @SerialName("1")
    COMMIT(1),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): ConfigTransactionAction = ConfigTransactionAction.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<ConfigTransactionAction> = values.map { createFromValue(it) }.toTypedArray()
    }
}
