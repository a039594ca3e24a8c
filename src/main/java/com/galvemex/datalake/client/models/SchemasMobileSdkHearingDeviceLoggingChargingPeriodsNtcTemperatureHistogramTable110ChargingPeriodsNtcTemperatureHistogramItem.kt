/*
 * Holds one row of the charging-period temperature histogram table, keyed by a boot cycle id and a
 * readout sequence number.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the three fields has a default, so a JSON object that lacks any of them fails to decode.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110ChargingPeriodsNtcTemperatureHistogramItem(
    @SerialName(value = "BootcycleId") val bootcycleId: Long,
    @SerialName(value = "ReadoutSequenceNumber") val readoutSequenceNumber: Int,
    @SerialName(value = "ChargingPeriodsNtcTemperatureHistogramEntryData") val chargingPeriodsNtcTemperatureHistogramEntryData: SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110ChargingPeriodsNtcTemperatureHistogramItemChargingPeriodsNtcTemperatureHistogramEntryData,
)
