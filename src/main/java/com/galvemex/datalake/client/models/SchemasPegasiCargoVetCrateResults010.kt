/*
 * Holds the JSON form of a crate vet result: the result and schema identifier are required, while
 * dispatcher, pipeline run and environment default to null when absent. Environment is marked
 * contextual, so its serializer comes from the serializers module configured at runtime.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Results of a crate vet operation.
 */
@Serializable
data class SchemasPegasiCargoVetCrateResults010(
    @SerialName(value = "CrateVetResult") val crateVetResult: SchemasPegasiCargoVetCrateResults010CrateVetResult,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "AdPipelineRun") val adPipelineRun: ComponentsPegasiADRunDetails020? = null,
    @Contextual
    @SerialName(value = "Environment") val environment: ComponentsPegasiTestEnvironment040? = null
) {

    /**
     * Values: PegasiSlashCargoVetCrateResultsSlash0Period1Period0
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * This is the only constant, so decoding fails on any other "SchemaId" string.
         */
        @SerialName(value = "Pegasi/CargoVetCrateResults/0.1.0") PegasiSlashCargoVetCrateResultsSlash0Period1Period0("Pegasi/CargoVetCrateResults/0.1.0");
    }
}
