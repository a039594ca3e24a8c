/*
 * Holds the bytes of a blob entry as a list of Int under the required JSON key DataBytes.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntryExceptionLogBlobTableEntryData(
    @SerialName(value = "DataBytes") val dataBytes: List<Int>,
)
