/*
 * Maps battery state wire codes to named states. Each code also serves as the entry's kotlinx
 * serial name.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BatteryState(val value: Short) {
    @SerialName("0")
    NORMAL(0),
    @SerialName("1")
    WARNING(1),
    @SerialName("2")
    EOL(2),
    @SerialName("3")
    FITTING_MARGIN_LEVEL(3),
    /**
     * 255 is the decimal form of the 0xFF code below.
     */
    @SerialName("255")
    UNDEFINED(0xFF); // value: 0xFF

    companion object {
        /**
         * Any code outside 0–3 and 255 has no entry, so first throws.
         */
        fun createFromValue(value: Short): BatteryState =
            BatteryState.values().first { it.value == value }
        
        fun createFromValues(values: Array<Short>): Array<BatteryState> =
            values.map { createFromValue(it) }.toTypedArray()
    }
}
