/*
 * Wraps one walking-distance value with its boot cycle id and sequence number; its shape matches
 * the running-distance item, but the nested key is IntervalLoggingWalkingDistance.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110IntervalLoggingWalkingDistanceItem(
    @SerialName(value = "BootCycleId") val bootCycleId: Long,
    @SerialName(value = "SequenceNumber") val sequenceNumber: Int,
    @SerialName(value = "IntervalLoggingWalkingDistance") val intervalLoggingWalkingDistance: SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110IntervalLoggingWalkingDistanceItemIntervalLoggingWalkingDistance,
)
