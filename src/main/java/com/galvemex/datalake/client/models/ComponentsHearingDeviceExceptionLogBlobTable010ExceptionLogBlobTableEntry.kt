/*
 * Links one exception log blob entry to an event log sequence number and its blob data.
 * kotlinx.serialization requires both keys when it decodes an entry.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntry(
    @SerialName(value = "EventLogSequenceNumber") val eventLogSequenceNumber: Long,
    @SerialName(value = "ExceptionLogBlobTableEntryData") val exceptionLogBlobTableEntryData: ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntryExceptionLogBlobTableEntryData,
)
