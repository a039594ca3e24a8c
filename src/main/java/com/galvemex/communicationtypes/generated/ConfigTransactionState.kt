/*
 * Maps the wire values of a configuration transaction state, 0 closed and 1 open, to constants
 * that use the number as their serialized name.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConfigTransactionState(val value: Short) {
    @SerialName("0")
    CLOSED(0x00),
    @SerialName("1")
    OPEN(0x01);

    companion object {

        @OptIn(ExperimentalUnsignedTypes::class)
        fun createFromValue(value: Short): ConfigTransactionState {
            // Linear scan; any value other than 0 or 1 reaches the throw, and createFromValues
            // stops at the first such element.
            for (enum in values()) {
                if (enum.value == value) {
                    return enum
                }
            }

            throw NoSuchElementException("Array contains no element matching the predicate.")
        }

        @OptIn(ExperimentalUnsignedTypes::class)
        fun createFromValues(values: Array<Short>): Array<ConfigTransactionState> =
                values.map { createFromValue(it) }.toTypedArray()
    }
}
