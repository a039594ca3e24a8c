/*
 * Maps a JSON object with a required "SchemaId" and an optional "Dispatcher" onto this data class
 * through kotlinx.serialization.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswEventsApplicationEventsRemSessionFinished010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * Only this exact string decodes, so a record tagged with another version, say 0.2.0,
         * fails.
         */
        @SerialName(value = "Fsw/Events/ApplicationEvents/RemSessionFinished/0.1.0") FswSlashEventsSlashApplicationEventsSlashRemSessionFinishedSlash0Period1Period0("Fsw/Events/ApplicationEvents/RemSessionFinished/0.1.0"),
    }
}
