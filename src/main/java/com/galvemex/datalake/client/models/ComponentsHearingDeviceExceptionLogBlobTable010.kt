/*
 * Wraps the exception log blob table, mapping the required JSON key ExceptionLogBlobTableEntry to
 * a list of entries.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsHearingDeviceExceptionLogBlobTable010(
    @SerialName(value = "ExceptionLogBlobTableEntry") val exceptionLogBlobTableEntry: List<ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntry>,
)
