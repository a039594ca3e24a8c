/*
 * Wraps one temperature reading with the boot cycle id and sequence number at item level, unlike
 * the 1.0.0 heart-rate item, which keeps the boot cycle id inside the reading itself.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110HeartRateMeasurementsTemperatureItem(
    @SerialName(value = "BootCycleId") val bootCycleId: Long,
    @SerialName(value = "SequenceNumber") val sequenceNumber: Int,
    @SerialName(value = "HeartRateMeasurementsTemperature") val heartRateMeasurementsTemperature: SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110HeartRateMeasurementsTemperatureItemHeartRateMeasurementsTemperature,
)
