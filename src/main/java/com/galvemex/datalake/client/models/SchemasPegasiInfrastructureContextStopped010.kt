/*
 * Declares a context-stopped infrastructure event holding only a fixed schema id and an optional
 * dispatcher.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires the ContextStopped 0.1.0 id. A null dispatcher is omitted on encode under
 * default Json settings.
 */
@Serializable
data class SchemasPegasiInfrastructureContextStopped010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Pegasi/Infrastructure/ContextStopped/0.1.0") PegasiSlashInfrastructureSlashContextStoppedSlash0Period1Period0("Pegasi/Infrastructure/ContextStopped/0.1.0"),
    }
}
