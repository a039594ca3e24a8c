/*
 * Links one directionality engagement record to its boot cycle id and readout sequence number.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields are required. The JSON key for the data ends in EntryData, while the type name ends
 * in Data.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110IntervalLoggingDirectionalityEngagementItem(
    @SerialName(value = "BootcycleId") val bootcycleId: Long,
    @SerialName(value = "ReadoutSequenceNumber") val readoutSequenceNumber: Int,
    @SerialName(value = "IntervalLoggingDirectionalityEngagementEntryData") val intervalLoggingDirectionalityEngagementEntryData: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110IntervalLoggingDirectionalityEngagementItemIntervalLoggingDirectionalityEngagementData,
)
