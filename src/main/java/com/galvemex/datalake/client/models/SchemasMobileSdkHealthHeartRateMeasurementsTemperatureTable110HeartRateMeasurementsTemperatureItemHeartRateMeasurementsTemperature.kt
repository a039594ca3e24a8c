/*
 * Two required Int readings under the keys TemperatureBte and TemperatureIte; no unit or range is
 * enforced, so any Int decodes.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110HeartRateMeasurementsTemperatureItemHeartRateMeasurementsTemperature(
    @SerialName(value = "TemperatureBte") val temperatureBte: Int,
    @SerialName(value = "TemperatureIte") val temperatureIte: Int,
)
