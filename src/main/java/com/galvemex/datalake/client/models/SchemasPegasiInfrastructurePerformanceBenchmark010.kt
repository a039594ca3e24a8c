/*
 * Declares a performance benchmark infrastructure event holding only a fixed schema id and an
 * optional dispatcher.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SchemaId is required and must be the PerformanceBenchmark 0.1.0 string. Other JSON keys fail to
 * decode by default.
 */
@Serializable
data class SchemasPegasiInfrastructurePerformanceBenchmark010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Pegasi/Infrastructure/PerformanceBenchmark/0.1.0") PegasiSlashInfrastructureSlashPerformanceBenchmarkSlash0Period1Period0("Pegasi/Infrastructure/PerformanceBenchmark/0.1.0"),
    }
}
