/*
 * Seven required Int counters, each read on its own; nothing relates them, so lowActivity 10 with
 * noActivity 50 is stored as given, with no check that they sum to any interval length.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110IntervalLoggingActivityTimeItemIntervalLoggingActivityTime(
    @SerialName(value = "LowActivity") val lowActivity: Int,
    @SerialName(value = "MediumActivity") val mediumActivity: Int,
    @SerialName(value = "HighActivity") val highActivity: Int,
    @SerialName(value = "NoActivity") val noActivity: Int,
    @SerialName(value = "UprightPosition") val uprightPosition: Int,
    @SerialName(value = "RecumbentPosition") val recumbentPosition: Int,
    @SerialName(value = "OffBodyDetection") val offBodyDetection: Int,
)
