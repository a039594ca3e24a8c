/*
 * Names the precision levels of a remaining-usage-time estimate. Each value is its wire code and
 * also its kotlinx serial name.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BatteryRemainingUsageTimeQuality(val value: Short) {
    @SerialName("0")
    INVALID(0),
    @SerialName("1")
    LOW_PRECISION_ESTIMATE(1),
    @SerialName("2")
    HIGH_PRECISION_ESTIMATE(2);

    companion object {
        /**
         * Linear search. A code with no entry makes first throw NoSuchElementException, which
         * createFromValues passes on.
         */
        fun createFromValue(value: Short): BatteryRemainingUsageTimeQuality =
            BatteryRemainingUsageTimeQuality.values().first { it.value == value }
        
        fun createFromValues(values: Array<Short>): Array<BatteryRemainingUsageTimeQuality> =
            values.map { createFromValue(it) }.toTypedArray()
    }
}
