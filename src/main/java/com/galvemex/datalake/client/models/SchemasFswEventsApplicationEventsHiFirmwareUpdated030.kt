/*
 * Tags a HiFirmwareUpdated application event at version 0.3.0. The single-constant SchemaId enum
 * rejects other versions of the same event, and Dispatcher defaults to null when omitted.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswEventsApplicationEventsHiFirmwareUpdated030(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Fsw/Events/ApplicationEvents/HiFirmwareUpdated/0.3.0") FswSlashEventsSlashApplicationEventsSlashHiFirmwareUpdatedSlash0Period3Period0("Fsw/Events/ApplicationEvents/HiFirmwareUpdated/0.3.0"),
    }
}
