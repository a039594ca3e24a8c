/*
 * Wraps one histogram's values as a list of Ints under the key Values.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The size is not checked, so an empty list decodes as valid.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110ChargingPeriodsNtcTemperatureHistogramItemChargingPeriodsNtcTemperatureHistogramEntryData(
    @SerialName(value = "Values") val values: List<Int>,
)
