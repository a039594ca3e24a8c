/*
 * Pairs one conversational classification record with the boot cycle and readout sequence number
 * it was read under.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * bootcycleId is a Long and readoutSequenceNumber an Int, so a sequence number above Int range
 * fails to decode.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020IntervalLoggingConversationalClassificationItem(
    @SerialName(value = "BootcycleId") val bootcycleId: Long,
    @SerialName(value = "ReadoutSequenceNumber") val readoutSequenceNumber: Int,
    @SerialName(value = "IntervalLoggingConversationalClassificationEntryData") val intervalLoggingConversationalClassificationEntryData: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020IntervalLoggingConversationalClassificationItemIntervalLoggingConversationalClassification,
)
