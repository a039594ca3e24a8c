/*
 * Wraps one event record: "SchemaId" has no default and must be present when decoding, while
 * "Dispatcher" defaults to null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswEventsUserActionsUserSentLogFilesPerEmail010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * Any other string, including a different version of this path, makes decoding throw.
         */
        @SerialName(value = "Fsw/Events/UserActions/UserSentLogFilesPerEmail/0.1.0") FswSlashEventsSlashUserActionsSlashUserSentLogFilesPerEmailSlash0Period1Period0("Fsw/Events/UserActions/UserSentLogFilesPerEmail/0.1.0"),
    }
}
