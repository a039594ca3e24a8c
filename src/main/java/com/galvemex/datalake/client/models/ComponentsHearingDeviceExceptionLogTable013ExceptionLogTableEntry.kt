/*
 * Pairs the data of an exception log entry with an event log sequence number. Both keys are
 * required when kotlinx.serialization decodes this entry.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntry(
    @SerialName(value = "EventLogSequenceNumber") val eventLogSequenceNumber: Long,
    @SerialName(value = "ExceptionLogTableEntryData") val exceptionLogTableEntryData: ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData,
)
