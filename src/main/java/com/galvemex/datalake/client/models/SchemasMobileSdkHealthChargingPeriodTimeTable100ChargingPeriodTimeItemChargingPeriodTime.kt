/*
 * Holds one charging period's boot cycle id, start time, duration, and whether the device was
 * charging or discharging.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItemChargingPeriodTime(
    @SerialName(value = "BootCycleId") val bootCycleId: Long,
    @SerialName(value = "StartTime") val startTime: Int,
    @SerialName(value = "Duration") val duration: Int,
    @SerialName(value = "State") val state: State,
) {
    /**
     * This nested enum has no toString override or decode helper; serialization maps it through
     * the SerialName strings alone.
     */
    @Serializable
    enum class State(val value: kotlin.String) {
        @SerialName(value = "Charging") Charging("Charging"),
        @SerialName(value = "Discharging") Discharging("Discharging");
    }
}
