/*
 * Three required Int step counts split by activity level; a value above 2147483647 cannot be
 * represented and fails to decode.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingStepCountTable110IntervalLoggingStepCountItemIntervalLoggingStepCount(
    @SerialName(value = "LowActivity") val lowActivity: Int,
    @SerialName(value = "MediumActivity") val mediumActivity: Int,
    @SerialName(value = "HighActivity") val highActivity: Int,
)
