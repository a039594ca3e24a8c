/*
 * A single required Int under the key Distance; no unit or range is enforced.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110IntervalLoggingRunningDistanceItemIntervalLoggingRunningDistance(
    @SerialName(value = "Distance") val distance: Int,
)
