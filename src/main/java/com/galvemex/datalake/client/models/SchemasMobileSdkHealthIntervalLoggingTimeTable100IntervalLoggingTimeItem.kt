/*
 * Pairs a sequence number with one interval-time record; the boot cycle id sits in the nested
 * object, not here.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingTimeTable100IntervalLoggingTimeItem(
    @SerialName(value = "SequenceNumber") val sequenceNumber: Int,
    @SerialName(value = "IntervalLoggingTime") val intervalLoggingTime: SchemasMobileSdkHealthIntervalLoggingTimeTable100IntervalLoggingTimeItemIntervalLoggingTime,
)
