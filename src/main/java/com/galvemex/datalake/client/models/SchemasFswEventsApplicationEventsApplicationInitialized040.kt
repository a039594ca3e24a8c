/*
 * Tags an ApplicationInitialized event. SchemaId must be
 * "Fsw/Events/ApplicationEvents/ApplicationInitialized/0.4.0", so an id with another version
 * number fails decoding. An omitted Dispatcher becomes null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswEventsApplicationEventsApplicationInitialized040(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Fsw/Events/ApplicationEvents/ApplicationInitialized/0.4.0") FswSlashEventsSlashApplicationEventsSlashApplicationInitializedSlash0Period4Period0("Fsw/Events/ApplicationEvents/ApplicationInitialized/0.4.0"),
    }
}
