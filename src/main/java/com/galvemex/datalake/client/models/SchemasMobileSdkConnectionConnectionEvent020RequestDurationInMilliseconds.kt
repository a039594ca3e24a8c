/*
 * Groups minimum, maximum and average request durations as three required integers; decoding fails
 * if Min, Max or Avg is missing.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkConnectionConnectionEvent020RequestDurationInMilliseconds(
    @SerialName(value = "Min") val min: Int,
    @SerialName(value = "Max") val max: Int,
    @SerialName(value = "Avg") val avg: Int,
)
