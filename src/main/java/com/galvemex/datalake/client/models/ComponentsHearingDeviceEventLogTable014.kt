/*
 * Wraps the event log table: kotlinx.serialization maps the required JSON key EventLogTableEntry
 * to a list of entries.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsHearingDeviceEventLogTable014(
    @SerialName(value = "EventLogTableEntry") val eventLogTableEntry: List<ComponentsHearingDeviceEventLogTable014EventLogTableEntry>,
)
