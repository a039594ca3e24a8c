/*
 * Wraps one program transition under a readout sequence number.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the other item types here, the boot cycle id sits inside the entry data, not on the item.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItem(
    @SerialName(value = "ReadoutSequenceNumber") val readoutSequenceNumber: Int,
    @SerialName(value = "ProgramTransitionLogTableEntryData") val programTransitionLogTableEntryData: SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData,
)
