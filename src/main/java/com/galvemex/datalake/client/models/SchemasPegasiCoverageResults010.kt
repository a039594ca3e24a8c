/*
 * Declares a coverage results record carrying just a fixed schema id and an optional dispatcher.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs SchemaId. An absent dispatcher becomes null, and unknown keys are rejected by
 * default.
 */
@Serializable
data class SchemasPegasiCoverageResults010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Pegasi/CoverageResults/0.1.0") PegasiSlashCoverageResultsSlash0Period1Period0("Pegasi/CoverageResults/0.1.0"),
    }
}
