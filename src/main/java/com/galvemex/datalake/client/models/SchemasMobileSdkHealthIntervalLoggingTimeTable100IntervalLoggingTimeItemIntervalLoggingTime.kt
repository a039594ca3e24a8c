/*
 * One interval: boot cycle id as Long, start time and duration as Int; nothing checks that
 * duration is positive.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingTimeTable100IntervalLoggingTimeItemIntervalLoggingTime(
    @SerialName(value = "BootCycleId") val bootCycleId: Long,
    @SerialName(value = "StartTime") val startTime: Int,
    @SerialName(value = "Duration") val duration: Int,
)
