/*
 * Holds one step-count record plus its boot cycle id and sequence number; all three keys must
 * appear in the JSON object.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingStepCountTable110IntervalLoggingStepCountItem(
    @SerialName(value = "BootCycleId") val bootCycleId: Long,
    @SerialName(value = "SequenceNumber") val sequenceNumber: Int,
    @SerialName(value = "IntervalLoggingStepCount") val intervalLoggingStepCount: SchemasMobileSdkHealthIntervalLoggingStepCountTable110IntervalLoggingStepCountItemIntervalLoggingStepCount,
)
