/*
 * Wraps one running-distance value with the boot cycle id (Long) and sequence number (Int) that
 * place it within the parent's RunningDistances list.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110IntervalLoggingRunningDistanceItem(
    @SerialName(value = "BootCycleId") val bootCycleId: Long,
    @SerialName(value = "SequenceNumber") val sequenceNumber: Int,
    @SerialName(value = "IntervalLoggingRunningDistance") val intervalLoggingRunningDistance: SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110IntervalLoggingRunningDistanceItemIntervalLoggingRunningDistance,
)
