/*
 * Count is Int while AccumulatedLatency is Long, so the latency total may exceed 2147483647
 * without failing to decode.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodDoubleTapTable110UsagePeriodDoubleTapItemUsagePeriodDoubleTap(
    @SerialName(value = "Count") val count: Int,
    @SerialName(value = "AccumulatedLatency") val accumulatedLatency: Long,
)
