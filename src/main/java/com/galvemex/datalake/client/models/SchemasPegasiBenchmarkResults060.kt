/*
 * Declares a benchmark results record that carries only a fixed schema id and an optional
 * dispatcher.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, any extra JSON key throws on decode unless ignoreUnknownKeys is set.
 */
@Serializable
data class SchemasPegasiBenchmarkResults060(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Pegasi/BenchmarkResults/0.6.0") PegasiSlashBenchmarkResultsSlash0Period6Period0("Pegasi/BenchmarkResults/0.6.0"),
    }
}
