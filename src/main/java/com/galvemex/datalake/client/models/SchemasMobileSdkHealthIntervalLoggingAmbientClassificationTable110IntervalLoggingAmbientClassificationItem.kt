/*
 * Wraps one ambient-classification record with its boot cycle id and sequence number; data-class
 * equality covers all three, so items differing only in sequence number are unequal.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110IntervalLoggingAmbientClassificationItem(
    @SerialName(value = "BootCycleId") val bootCycleId: Long,
    @SerialName(value = "SequenceNumber") val sequenceNumber: Int,
    @SerialName(value = "IntervalLoggingAmbientClassification") val intervalLoggingAmbientClassification: SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110IntervalLoggingAmbientClassificationItemIntervalLoggingAmbientClassification,
)
