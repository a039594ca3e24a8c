/*
 * Wraps the exception log table, mapping the required JSON key ExceptionLogTableEntry to a list of
 * entries.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsHearingDeviceExceptionLogTable013(
    @SerialName(value = "ExceptionLogTableEntry") val exceptionLogTableEntry: List<ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntry>,
)
