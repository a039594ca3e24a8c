/*
 * Wraps one streaming-time record with the boot cycle id and sequence number; no field has a
 * default, so every key is mandatory on decode.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120IntervalLoggingStreamingTimeItem(
    @SerialName(value = "BootCycleId") val bootCycleId: Long,
    @SerialName(value = "SequenceNumber") val sequenceNumber: Int,
    @SerialName(value = "IntervalLoggingStreamingTime") val intervalLoggingStreamingTime: SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120IntervalLoggingStreamingTimeItemIntervalLoggingStreamingTime,
)
