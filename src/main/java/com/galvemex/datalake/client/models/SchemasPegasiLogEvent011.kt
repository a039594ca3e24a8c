/*
 * Declares a log event record with only a fixed schema id and an optional dispatcher.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the LogEvent 0.1.1 id decodes. Unknown keys are rejected under default Json settings.
 */
@Serializable
data class SchemasPegasiLogEvent011(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Pegasi/LogEvent/0.1.1") PegasiSlashLogEventSlash0Period1Period1("Pegasi/LogEvent/0.1.1"),
    }
}
