/*
 * Pairs an event log sequence number with its entry data. Both JSON keys are required, so decoding
 * fails when either one is absent.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsHearingDeviceEventLogTable014EventLogTableEntry(
    @SerialName(value = "EventLogSequenceNumber") val eventLogSequenceNumber: Long,
    @SerialName(value = "EventLogTableEntryData") val eventLogTableEntryData: ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData,
)
